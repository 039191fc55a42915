package app.export.graphml;

import api.Edge2;
import api.Graph2;
import api.Node2;
import app.export.graphml.input.DeserializationHandlerDelegate;
import app.export.graphml.input.ElementFactoryDelegate;
import app.export.graphml.input.GraphMLParserDelegate;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.SerializationHandlerDelegate;
import app.export.graphml.output.WriteException;
import app.export.graphml.output.WriteSetup;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Writes a graph to a GraphML stream and reads one back. Subclasses add their handlers, lookups
 * and properties through the protected hooks, which run in this order:
 * write: createWriteSetup, addWriterProperties, addWriterHandlers, writeGraph;
 * read: createReadSetup, addReaderProperties, addReaderHandlers, addResourceReaders,
 * createSerializationHandler (the element factory).
 */
public abstract class AbstractGraphMLSupport {
  /**
   * These lists are kept across calls, so each read or write gets every handler added so far.
   */
  private final List deserializationHandlers = new ArrayList();
  private final List serializationHandlers = new ArrayList();

  public void write(Graph2 graph, OutputStream stream) throws WriteException {
    WriteSetup setup = createWriteSetup(graph);
    addWriterProperties(graph, setup);
    addWriterHandlers(graph, setup);
    writeGraph(graph, setup);
    // The hooks run first, so everything they register is in place before anything is written.
    setup.write(graph, stream);
  }

  /**
   * Reads the GraphML stream into the graph, adding to what it holds.
   */
  public void read(Graph2 graph, InputStream stream) throws ReadException {
    GraphMLParserDelegate parser = createReadSetup(graph);
    addReaderProperties(graph, parser);
    addReaderHandlers(graph, parser);
    addResourceReaders(graph, parser);
    // createSerializationHandler runs after addResourceReaders, since the argument is built before
    // parse starts.
    parser.parse(stream, graph, createSerializationHandler(parser, graph));
  }

  /**
   * Adds a deserialization handler to every later read; it is asked before the ones added earlier.
   */
  public void addDeserializationHandler(DeserializationHandlerDelegate handler) {
    // createReadSetup hands these to the parser in this order, and the parser puts each one first,
    // so the last one added is asked first.
    deserializationHandlers.add(handler);
  }

  /**
   * Adds a serialization handler to every later write; it is asked before the ones added earlier.
   */
  public void addSerializationHandler(SerializationHandlerDelegate handler) {
    serializationHandlers.add(handler);
  }

  /**
   * Returns whether the {@code key} element applies to the scope (its {@code for} attribute names
   * the scope or is {@code all}).
   */
  public static boolean matchesScope(Element key, KeyScopeDelegate scope) {
    String scopeName = key.getAttribute("for");
    // Compares with the scope's toString; for example, NODE matches for="node" and for="all".
    return scope.toString().equals(scopeName) || "all".equals(scopeName);
  }

  /**
   * Creates the write with the serialization handlers added to this support.
   */
  protected WriteSetup createWriteSetup(Graph2 graph) {
    WriteSetup setup = new WriteSetup();
    for (Iterator it = serializationHandlers.iterator(); it.hasNext(); ) {
      setup.addSerializationHandler((SerializationHandlerDelegate) it.next());
    }
    return setup;
  }

  /**
   * Creates the read with the deserialization handlers added to this support.
   */
  protected GraphMLParserDelegate createReadSetup(Graph2 graph) {
    GraphMLParserDelegate parser = new GraphMLParserDelegate();
    for (Iterator it = deserializationHandlers.iterator(); it.hasNext(); ) {
      parser.addDeserializationHandler((DeserializationHandlerDelegate) it.next());
    }
    return parser;
  }

  protected void addWriterProperties(Graph2 graph, WriteSetup setup) {
  }

  protected void addWriterHandlers(Graph2 graph, WriteSetup setup) {
  }

  /**
   * The last hook before the graph is written: registers the lookups the write needs.
   */
  protected void writeGraph(Graph2 graph, WriteSetup setup) {
  }

  protected void addReaderProperties(Graph2 graph, GraphMLParserDelegate parser) {
  }

  protected void addReaderHandlers(Graph2 graph, GraphMLParserDelegate parser) {
  }

  protected void addResourceReaders(Graph2 graph, GraphMLParserDelegate parser) {
  }

  /**
   * Returns the factory of the read's nodes and edges; this one creates plain ones in the graph.
   */
  protected ElementFactoryDelegate createSerializationHandler(GraphMLParserDelegate parser, final Graph2 graph) {
    return new ElementFactoryDelegate() {
      public Node2 createNode(ReadContext context, Node2 parent) {
        // parent is ignored, so nested nodes are also created directly in the graph given to read.
        return graph.createNode();
      }

      public Edge2 createEdge(ReadContext context, Node2 source, Node2 target) {
        return graph.createEdge(source, target);
      }
    };
  }
}
