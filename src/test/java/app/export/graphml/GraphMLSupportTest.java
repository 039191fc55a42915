/*
 * Exercises AbstractGraphMLSupport through NameSupport, which stores node names in its own map and
 * binds them to one node-scoped GraphML key. On write, an output handler provider emits the key
 * and per-node data through the serialization handlers. On read, an input handler provider that
 * matches the key's scope and attr.name fills the map, using "-" as the default. The first test
 * round-trips a graph and inspects the XML with a namespace-aware DOM; the second checks that
 * WriteSetup's graph-writing and graph-written events both carry the graph.
 */
package app.export.graphml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import api.Edge2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;
import app.export.graphml.input.GraphMLParserDelegate;
import app.export.graphml.input.InputHandlerDelegate;
import app.export.graphml.input.InputHandlerProviderDelegate;
import app.export.graphml.input.LevelBuilder;
import app.export.graphml.input.ParsePrecedenceDelegate;
import app.export.graphml.input.ReadContext;
import app.export.graphml.output.OutputHandlerDelegate;
import app.export.graphml.output.OutputHandlerProviderDelegate;
import app.export.graphml.output.QueryOutputHandlersEventDelegate;
import app.export.graphml.output.SerializationEventDelegate;
import app.export.graphml.output.SerializationHandlerDelegate;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteEventDelegate;
import app.export.graphml.output.WriteEventListenerAdapterDelegate;
import app.export.graphml.output.WritePrecedenceDelegate;
import app.export.graphml.output.WriteSetup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class GraphMLSupportTest {
  /**
   * The GraphML namespace URI, used for the namespace-aware element lookups.
   */
  static final String NS = "http://graphml.graphdrawing.org/xmlns";

  /** Writes node names as data of one node-scoped key, through the serialization handlers. */
  static class NameSupport extends AbstractGraphMLSupport {
    /**
     * Maps nodes to names. The writer side only reads this map; the reader side fills it for the
     * graph being read.
     */
    final Map names = new HashMap();

    NameSupport() {
      // A catch-all handler writes "fallback". Because names read back unchanged, the String
      // handler registered second must win over it for String items.
      addSerializationHandler(new SerializationHandlerDelegate() {
        public void write(SerializationEventDelegate event) {
          event.getWriter().writeText("fallback");
          event.setHandled(true);
        }
      });
      addSerializationHandler(new SerializationHandlerDelegate() {
        public void write(SerializationEventDelegate event) {
          if (event.getItem() instanceof String) {
            event.getWriter().writeText((String) event.getItem());
            event.setHandled(true);
          }
        }
      });
    }

    protected void addWriterHandlers(Graph2 graph, WriteSetup setup) {
      setup.addOutputHandlerProvider(new OutputHandlerProviderDelegate() {
        public void onQueryOutputHandler(QueryOutputHandlersEventDelegate event) {
          event.addOutputHandler(new OutputHandlerDelegate() {
            public WritePrecedenceDelegate getPrecedence() {
              return WritePrecedenceDelegate.DEFAULT;
            }

            public Collection getKeyDefinitionAttributes() {
              // The key definition gets attr.name "name", which is exactly what the reader side
              // matches on.
              return Collections.singletonList(new app.export.graphml.output.GraphMLXmlAttributeDelegate("attr.name", null, "name"));
            }

            public Collection getDataTagAttributes() {
              return Collections.EMPTY_LIST;
            }

            public boolean isDefaultValue(WriteContext context) {
              // Nodes without a map entry count as default and get no data element; in the test
              // that is node c.
              return !names.containsKey(context.getCurrentElement());
            }

            public void writeValue(WriteContext context) {
              // serialize routes the value through the serialization handlers registered in the
              // constructor.
              context.serialize(names.get(context.getCurrentElement()));
            }

            public void writeKeyDefinitionContent(WriteContext context) {
            }
          }, KeyScopeDelegate.NODE);
        }
      });
    }

    protected void addReaderHandlers(Graph2 graph, GraphMLParserDelegate parser) {
      parser.addInputHandlerProvider(new InputHandlerProviderDelegate() {
        public void onQueryInputHandler(LevelBuilder event) {
          // Only node-scoped keys whose attr.name is "name" get a handler; any other key is left
          // without one from this provider.
          if (matchesScope(event.getKeyDefinition(), KeyScopeDelegate.NODE) && "name".equals(event.getKeyDefinition().getAttribute("attr.name"))) {
            event.addInputHandler(new InputHandlerDelegate() {
              public ParsePrecedenceDelegate getPrecedence() {
                return ParsePrecedenceDelegate.DEFAULT;
              }

              public void parseData(ReadContext context, Node data) {
                // The text content has already been unescaped by the XML parser, so "A<&>" is
                // stored exactly as written.
                names.put(context.getCurrentElement(), data.getTextContent());
              }

              public void applyDefault(ReadContext context) {
                // Used for elements that carry no data for the key, which is why the unnamed node
                // c reads back as "-".
                names.put(context.getCurrentElement(), "-");
              }
            });
          }
        }
      });
    }
  }

  @Test
  void writesAndReadsNodesEdgesAndKeyedData() throws Exception {
    Graph2 graph = new Graph2();
    Node2 a = graph.createNode();
    Node2 b = graph.createNode();
    Node2 c = graph.createNode();
    graph.createEdge(a, b);
    graph.createEdge(b, c);
    NameSupport support = new NameSupport();
    // "A<&>" forces escaping on write, and c is left unnamed to reach the default path on read.
    support.names.put(a, "A<&>");
    support.names.put(b, "B");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    support.write(graph, out);

    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
    assertEquals("graphml", document.getDocumentElement().getLocalName());
    // One key element for the single output handler, and one node element per node.
    assertEquals(1, document.getElementsByTagNameNS(NS, "key").getLength());
    assertEquals(3, document.getElementsByTagNameNS(NS, "node").getLength());
    Element edge = (Element) document.getElementsByTagNameNS(NS, "edge").item(1);
    // item(1) is the second edge, b→c. Its endpoints are written as "n" plus the node's zero-based
    // creation index, so they appear as n1 and n2.
    assertEquals("n1", edge.getAttribute("source"));
    assertEquals("n2", edge.getAttribute("target"));

    Graph2 read = new Graph2();
    NameSupport reader = new NameSupport();
    reader.read(read, new ByteArrayInputStream(out.toByteArray()));
    assertEquals(3, read.nodeCount());
    assertEquals(2, read.edgeCount());
    // The cursor walks nodes in creation order; after two next calls it sits on the third node,
    // which had no name.
    NodeCursor2 nodes = read.nodes();
    Node2 readA = nodes.node();
    nodes.next();
    Node2 readB = nodes.node();
    nodes.next();
    assertEquals("A<&>", reader.names.get(readA));
    assertEquals("-", reader.names.get(nodes.node()));
    Edge2 first = read.edges().edge();
    // Endpoints are compared with the nodes the reader created, so source and target ids must
    // resolve to those same nodes.
    assertEquals(readA, first.source());
    assertEquals(readB, first.target());
  }

  @Test
  void graphWrittenEventCarriesTheGraphLikeGraphWriting() throws Exception {
    Graph2 graph = new Graph2();
    graph.createEdge(graph.createNode(), graph.createNode());
    // Records the item of each event in the order the events fire.
    final List items = new ArrayList();
    WriteSetup setup = new WriteSetup();
    setup.getWriteEventHandler().addWriteEventListener(new WriteEventListenerAdapterDelegate() {
      public void onGraphWriting(WriteEventDelegate event) {
        items.add(event.getItem());
      }

      public void onGraphWritten(WriteEventDelegate event) {
        items.add(event.getItem());
      }
    });
    // The output bytes are discarded; only the events matter here.
    setup.write(graph, new ByteArrayOutputStream());
    // Exactly one event of each kind fires, and both carry the same graph instance that was
    // written.
    assertEquals(2, items.size());
    assertSame(graph, items.get(0));
    assertSame(graph, items.get(1));
  }
}
