/*
 * Holds the configuration of GraphML writes and runs each write through a fresh inner Write, which
 * is both the driver and the WriteContext handed to handlers, listeners and serializers. Write
 * asks the providers for output handlers once and sorts them by precedence. It then writes the
 * keys, the graph with its nodes and edges, and the GRAPHML-scope data. While walking the graph it
 * keeps the current item and the current graph in fields that the context methods return, and it
 * records node ids for the edges written afterwards.
 */
package app.export.graphml.output;

import api.Edge2;
import api.EdgeCursor2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import app.export.graphml.KeyScopeDelegate;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * One GraphML write: its lookups, serialization properties, output handler providers,
 * serialization handlers and write listeners, and the writing of a graph with them.
 * <p>
 * The document holds a {@code key} per output handler ({@code d0}, {@code d1}, ...; its {@code for}
 * attribute names the handler's scope unless the handler gives one), then the graph
 * ({@code n<index>} nodes, {@code e<index>} edges; in a nested graph prefixed by the id of its node
 * and {@code ::}), then the data of the GRAPHML scope. Nodes a
 * registered HierarchySupportDelegate reports as non-leaves get their children in a nested graph,
 * with the edges of their subgraph if they have one; the context's graph is then that subgraph.
 * Objects are serialized by the handler registered last that writes them.
 */
public class WriteSetup {
  public static final String GRAPHML_NS = "http://graphml.graphdrawing.org/xmlns";
  /**
   * Bound to the xsi and y prefixes on the graphml element in run, unconditionally.
   */
  static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";
  static final String Y_NS = "http://www.yworks.com/xml/graphml";

  /**
   * Codes passed to fire to pick the listener callback. The default branch there handles DATA.
   */
  private static final int DOCUMENT = 0;
  private static final int GRAPHML = 1;
  private static final int KEY = 2;
  private static final int GRAPH = 3;
  private static final int NODE = 4;
  private static final int EDGE = 5;
  private static final int DATA = 6;

  /**
   * Read directly by each Write's lookup and getProperty at call time, with no fallback.
   */
  private final Map lookups = new HashMap();
  private final Map properties = new HashMap();
  private final List providers = new ArrayList();
  /**
   * Holds the newest handler first through addFirst. serialize iterates a copy of it.
   */
  private final LinkedList serializationHandlers = new LinkedList();
  private final WriteEventHandlerDelegate eventHandler = new WriteEventHandlerDelegate();

  public void setLookup(Class key, Object value) {
    lookups.put(key, value);
  }

  public void setSerializationProperty(String key, Object value) {
    properties.put(key, value);
  }

  public void addOutputHandlerProvider(OutputHandlerProviderDelegate provider) {
    providers.add(provider);
  }

  /**
   * Adds a serialization handler; it is asked before the ones added earlier.
   */
  public void addSerializationHandler(SerializationHandlerDelegate handler) {
    // Example: adding A and then B asks B first, and asks A only if B leaves the event unhandled.
    serializationHandlers.addFirst(handler);
  }

  public WriteEventHandlerDelegate getWriteEventHandler() {
    return eventHandler;
  }

  /**
   * Each call builds a fresh writer and Write, so ids, handler order and the current item never
   * carry over between writes. The stream is flushed at the end but not closed.
   */
  public void write(Graph2 graph, OutputStream stream) throws WriteException {
    new Write(graph, new GraphMLWriter(stream)).run();
  }

  private class Write implements WriteContext {
    /**
     * Not final because writeNode swaps in a group node's subgraph while its nested graph is
     * written, then restores the outer graph.
     */
    private Graph2 graph;
    private final GraphMLWriter writer;
    /**
     * Holds QueryHandlerStruct entries sorted by precedence. An entry's position in this list is
     * its key id (d0 for index 0), used by both writeKeys and writeData.
     */
    private final List handlers = new ArrayList();
    /**
     * Maps each node to its GraphML id. writeGraph fills it just before each node is written, and
     * edges look up their endpoints here.
     */
    private final Map ids = new HashMap();
    /**
     * The item whose element is being written, as returned by getCurrentElement.
     */
    private Object current;

    Write(Graph2 graph, GraphMLWriter writer) {
      this.graph = graph;
      this.writer = writer;
    }

    public Object lookup(Object key) {
      // A key never set through setLookup gives null.
      return lookups.get(key);
    }

    public Object getProperty(Object key) {
      return properties.get(key);
    }

    public GraphMLWriter getWriter() {
      return writer;
    }

    public Graph2 getGraph() {
      return graph;
    }

    public Object getCurrentElement() {
      return current;
    }

    public void serialize(Object item) throws WriteException {
      SerializationEventDelegate event = new SerializationEventDelegate(WriteSetup.this, this, item);
      // Iterates a copy of the handler list and stops at the first handler that marks the event
      // handled.
      for (Iterator it = new ArrayList(serializationHandlers).iterator(); it.hasNext() && !event.isHandled(); ) {
        ((SerializationHandlerDelegate) it.next()).write(event);
      }
      // Also reached for a null item unless some handler marks it handled. The message then ends
      // in "null".
      if (!event.isHandled()) {
        throw new SerializationNotSupportedDelegate("No serialization handler for " + (item == null ? "null" : item.getClass().getName()));
      }
    }

    void run() throws WriteException {
      QueryOutputHandlersEventDelegate query = new QueryOutputHandlersEventDelegate(WriteSetup.this, this);
      // Providers are asked once per write, in the order they were added.
      for (Iterator it = new ArrayList(providers).iterator(); it.hasNext(); ) {
        ((OutputHandlerProviderDelegate) it.next()).onQueryOutputHandler(query);
      }
      handlers.addAll(query.getHandlers());
      // Collections.sort is stable, so handlers of equal precedence keep the order in which
      // providers added them.
      Collections.sort(handlers, new Comparator() {
        public int compare(Object o1, Object o2) {
          return ((QueryOutputHandlersEventDelegate.QueryHandlerStruct) o1).getHandler().getPrecedence().compareTo(
              ((QueryOutputHandlersEventDelegate.QueryHandlerStruct) o2).getHandler().getPrecedence());
        }
      });

      // The graph is the current item for the document, graphml and key events and for
      // GRAPHML-scope data.
      current = graph;
      writer.writeStartDocument();
      fire(DOCUMENT, true, graph);
      XmlNamespaceManagerDelegate namespaces = writer.getNamespaceManager();
      // Registered before the root starts so that writeStartElement writes them as declarations on
      // the graphml element. The empty prefix makes GraphML the default namespace.
      namespaces.registerLocalMapping("", GRAPHML_NS);
      namespaces.registerLocalMapping("xsi", XSI_NS);
      namespaces.registerLocalMapping("y", Y_NS);
      writer.writeStartElement("graphml", GRAPHML_NS);
      writer.writeAttribute("xsi", "schemaLocation", XSI_NS, GRAPHML_NS + " http://graphml.graphdrawing.org/xmlns/1.0/graphml.xsd");
      fire(GRAPHML, true, graph);
      writeKeys();
      // The hierarchy is looked up under its interface class. Without one, every node goes into a
      // flat top-level graph.
      HierarchySupportDelegate hierarchy = (HierarchySupportDelegate) lookup(HierarchySupportDelegate.class);
      // With a hierarchy, getChildren(null) gives the top-level nodes, yet all edges of the graph
      // are still written in the top graph with prefix "", giving ids such as n3 and e5.
      writeGraph("G", "", hierarchy == null ? graph.nodes() : hierarchy.getChildren(this, null).nodes(), graph.edges(), hierarchy);
      // Sets the graph as the current item for the GRAPHML-scope data.
      current = graph;
      writeData(KeyScopeDelegate.GRAPHML);
      writer.writeEndElement();
      fire(GRAPHML, false, graph);
      writer.writeEndDocument();
      fire(DOCUMENT, false, graph);
      writer.flushDocument();
    }

    private void writeKeys() throws WriteException {
      for (int i = 0; i < handlers.size(); i++) {
        QueryOutputHandlersEventDelegate.QueryHandlerStruct entry = (QueryOutputHandlersEventDelegate.QueryHandlerStruct) handlers.get(i);
        writer.writeStartElement("key", GRAPHML_NS);
        // The id d<i> matches the index that writeData puts in its key attribute.
        writer.writeAttribute("id", "d" + i);
        Collection attributes = entry.getHandler().getKeyDefinitionAttributes();
        writeAttributes(attributes);
        // A handler's own for attribute wins; the scope's toString is written only when none is
        // given. The check compares attribute names only.
        if (!names(attributes).contains("for")) {
          writer.writeAttribute("for", entry.getScope().toString());
        }
        // Fired while the key start tag is still open, so listeners can add attributes before the
        // handler writes its content.
        fire(KEY, true, entry.getHandler());
        entry.getHandler().writeKeyDefinitionContent(this);
        writer.writeEndElement();
        fire(KEY, false, entry.getHandler());
      }
    }

    /**
     * Writes a graph element; prefix starts the ids of its nodes and edges.
     */
    private void writeGraph(String id, String prefix, NodeCursor2 nodes, EdgeCursor2 edges, HierarchySupportDelegate hierarchy) throws WriteException {
      // The owner of this graph: the root graph, or the group node passed in from writeNode. It is
      // restored after the nodes and edges have changed current.
      Object owner = current;
      writer.writeStartElement("graph", GRAPHML_NS);
      writer.writeAttribute("id", id).writeAttribute("edgedefault", "directed");
      fire(GRAPH, true, owner);
      writeData(KeyScopeDelegate.GRAPH);
      // All nodes of this graph are written before any of its edges, so the edge endpoints at this
      // level already have ids.
      for (; nodes.ok(); nodes.next()) {
        // Example: a node with index 2 inside group node n0 gets the prefix n0:: and so the id
        // n0::n2.
        ids.put(nodes.node(), prefix + "n" + nodes.node().index());
        writeNode(nodes.node(), hierarchy);
      }
      // edges is null for a nested graph without a subgraph, which then holds nodes but no edges.
      for (; edges != null && edges.ok(); edges.next()) {
        writeEdge(edges.edge(), prefix);
      }
      current = owner;
      writer.writeEndElement();
      fire(GRAPH, false, owner);
    }

    private void writeNode(Node2 node, HierarchySupportDelegate hierarchy) throws WriteException {
      current = node;
      writer.writeStartElement("node", GRAPHML_NS);
      writer.writeAttribute("id", nodeId(node));
      fire(NODE, true, node);
      writeData(KeyScopeDelegate.NODE);
      // The nested graph goes inside the node element, after the node's own data.
      if (hierarchy != null && !hierarchy.isLeafNode(this, node)) {
        NodeList2 children = hierarchy.getChildren(this, node);
        Graph2 subgraph = hierarchy.getSubgraph(this, node);
        Graph2 outer = graph;
        // Without a subgraph, the context keeps the outer graph.
        if (subgraph != null) {
          graph = subgraph;
        }
        // Example: node n0 gets a nested graph with id n0:, and its children's ids are prefixed
        // n0::.
        writeGraph(nodeId(node) + ":", nodeId(node) + "::", children.nodes(), subgraph == null ? null : hierarchy.getSubgraphEdges(this, subgraph).edges(), hierarchy);
        graph = outer;
      }
      writer.writeEndElement();
      // Nested writes changed current, so it is set back to this node for the closing event.
      current = node;
      fire(NODE, false, node);
    }

    private void writeEdge(Edge2 edge, String prefix) throws WriteException {
      current = edge;
      writer.writeStartElement("edge", GRAPHML_NS);
      // The endpoints take the ids recorded when their nodes were written.
      writer.writeAttribute("id", prefix + "e" + edge.index()).writeAttribute("source", nodeId(edge.source())).writeAttribute("target", nodeId(edge.target()));
      fire(EDGE, true, edge);
      writeData(KeyScopeDelegate.EDGE);
      writer.writeEndElement();
      fire(EDGE, false, edge);
    }

    /**
     * Writes a {@code data} element for each handler of the scope whose value for the current item
     * is not the default.
     */
    private void writeData(KeyScopeDelegate scope) throws WriteException {
      for (int i = 0; i < handlers.size(); i++) {
        QueryOutputHandlersEventDelegate.QueryHandlerStruct entry = (QueryOutputHandlersEventDelegate.QueryHandlerStruct) handlers.get(i);
        // Scopes are compared by identity. The default check runs before the element starts, so an
        // item at its default value gets no data element at all.
        if (entry.getScope() != scope || entry.getHandler().isDefaultValue(this)) {
          continue;
        }
        writer.writeStartElement("data", GRAPHML_NS);
        writer.writeAttribute("key", "d" + i);
        writeAttributes(entry.getHandler().getDataTagAttributes());
        // Fired after the key and handler attributes, with the tag still open. The item is the
        // current node, edge or graph.
        fire(DATA, true, current);
        entry.getHandler().writeValue(this);
        writer.writeEndElement();
        fire(DATA, false, current);
      }
    }

    private void writeAttributes(Collection attributes) {
      // A handler may return null to add no extra attributes.
      if (attributes != null) {
        for (Iterator it = attributes.iterator(); it.hasNext(); ) {
          writer.writeAttribute((GraphMLXmlAttributeDelegate) it.next());
        }
      }
    }

    /**
     * Returns the names of the attributes (GraphMLXmlAttributeDelegate).
     */
    private List names(Collection attributes) {
      List names = new ArrayList();
      if (attributes != null) {
        for (Iterator it = attributes.iterator(); it.hasNext(); ) {
          names.add(((GraphMLXmlAttributeDelegate) it.next()).getName());
        }
      }
      return names;
    }

    private String nodeId(Node2 node) {
      return (String) ids.get(node);
    }

    private void fire(int part, boolean before, Object item) throws WriteException {
      // One event object is shared by all listeners of this call.
      WriteEventDelegate event = new WriteEventDelegate(WriteSetup.this, this, item);
      // listeners() iterates a copy, so a listener may add or remove listeners without changing
      // this round.
      for (Iterator it = eventHandler.listeners(); it.hasNext(); ) {
        WriteEventListenerDelegate listener = (WriteEventListenerDelegate) it.next();
        switch (part) {
          case DOCUMENT:
            if (before) listener.onDocumentWriting(event); else listener.onDocumentWritten(event);
            break;
          case GRAPHML:
            if (before) listener.onGraphMLWriting(event); else listener.onGraphMLWritten(event);
            break;
          case KEY:
            if (before) listener.onKeyWriting(event); else listener.onKeyWritten(event);
            break;
          case GRAPH:
            if (before) listener.onGraphWriting(event); else listener.onGraphWritten(event);
            break;
          case NODE:
            if (before) listener.onNodeWriting(event); else listener.onNodeWritten(event);
            break;
          case EDGE:
            if (before) listener.onEdgeWriting(event); else listener.onEdgeWritten(event);
            break;
          default:
            if (before) listener.onDataWriting(event); else listener.onDataWritten(event);
            break;
        }
      }
    }
  }
}
