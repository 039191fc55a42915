/*
 * Configures and runs GraphML reads over a DOM tree. The registries kept here (lookups,
 * properties, providers, deserialization handlers and listeners) are shared by every parse, and
 * each parse creates a Read that holds one document's state. Read resolves each key's input
 * handlers by id and reads the document data. It then walks the graphs depth first, creating nodes
 * through the element factory, and reads the collected edges last, firing before and after events
 * around each element.
 */
package app.export.graphml.input;

import api.Edge2;
import api.Graph2;
import api.Node2;
import app.export.graphml.AbstractGraphMLSupport;
import app.export.graphml.KeyScopeDelegate;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * One GraphML read: its lookups, deserialization properties, input handler providers,
 * deserialization handlers and parse listeners, and the reading of a document into a graph with
 * them (DOM).
 * <p>
 * Each {@code key} gets the input handlers the providers add for it. The {@code data} of the
 * document itself is read first (e.g. resources the graph refers to), then the nodes of all
 * (nested) graphs, then the edges. While a node or edge is read, the context's graph is the graph
 * the element factory created it in. Objects are read by the handler registered last that reads
 * them.
 */
public class GraphMLParserDelegate {
  /**
   * Only elements in this namespace are seen by children, so GraphML elements written without it
   * are skipped.
   */
  static final String GRAPHML_NS = "http://graphml.graphdrawing.org/xmlns";

  /**
   * These codes choose the listener method in fire; DATA takes the default branch.
   */
  private static final int DOCUMENT = 0;
  private static final int GRAPHML = 1;
  private static final int KEY = 2;
  private static final int GRAPH = 3;
  private static final int NODE = 4;
  private static final int EDGE = 5;
  private static final int DATA = 6;

  private final Map lookups = new HashMap();
  private final Map properties = new HashMap();
  private final List providers = new ArrayList();
  /**
   * The newest handler comes first, because addDeserializationHandler inserts at the front.
   */
  private final LinkedList deserializationHandlers = new LinkedList();
  private final ParseEventHandlerDelegate eventHandler = new ParseEventHandlerDelegate();

  public void setLookup(Class key, Object value) {
    lookups.put(key, value);
  }

  public void removeLookup(Class key) {
    lookups.remove(key);
  }

  public void setDeserializationProperty(Object key, Object value) {
    properties.put(key, value);
  }

  public void removeDeserializationProperty(Object key) {
    properties.remove(key);
  }

  public Object getDeserializationProperty(Object key) {
    return properties.get(key);
  }

  public void addInputHandlerProvider(InputHandlerProviderDelegate provider) {
    providers.add(provider);
  }

  public void removeInputHandlerProvider(InputHandlerProviderDelegate provider) {
    providers.remove(provider);
  }

  /**
   * Adds a deserialization handler; it is asked before the ones added earlier.
   */
  public void addDeserializationHandler(DeserializationHandlerDelegate handler) {
    // Example: adding A and then B gives the order B, A, so B gets the first chance to read a
    // node.
    deserializationHandlers.addFirst(handler);
  }

  public void removeDeserializationHandler(DeserializationHandlerDelegate handler) {
    deserializationHandlers.remove(handler);
  }

  public ParseEventHandlerDelegate getParseEventHandler() {
    return eventHandler;
  }

  /**
   * Reads the node through the deserialization handlers, last added first.
   *
   * @return the first result, or null if no handler reads the node
   */
  public Object deserialize(ReadContext context, Node node, Class type) throws ReadException {
    DeserializationEventImpl event = new DeserializationEventImpl(this, context, node, type);
    // Iterates a copy so a handler may add or remove handlers during the call; the loop stops at
    // the first handler that calls setResult, even when the result it sets is null.
    for (Iterator it = new ArrayList(deserializationHandlers).iterator(); it.hasNext() && !event.isHandled(); ) {
      ((DeserializationHandlerDelegate) it.next()).read(event);
    }
    return event.getResult();
  }

  /**
   * Asks the providers, in the order they were added, for the input handlers of the key, and
   * returns them sorted by precedence.
   */
  public Collection getInputHandlers(ReadContext context, Element key) throws ReadException {
    LevelBuilder query = new LevelBuilder(this, context, key);
    for (Iterator it = new ArrayList(providers).iterator(); it.hasNext(); ) {
      ((InputHandlerProviderDelegate) it.next()).onQueryInputHandler(query);
    }
    List handlers = new ArrayList(query.getHandlers());
    // Collections.sort is stable, so handlers whose precedences compare equal keep the order they
    // were added in; the lowest precedence by compareTo comes first.
    Collections.sort(handlers, new Comparator() {
      public int compare(Object o1, Object o2) {
        return ((InputHandlerDelegate) o1).getPrecedence().compareTo(((InputHandlerDelegate) o2).getPrecedence());
      }
    });
    return handlers;
  }

  public void parse(InputStream stream, Graph2 graph, ElementFactoryDelegate factory) throws ReadException {
    Document document;
    try {
      DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
      // Namespace awareness is needed because the read compares local names and namespace URIs;
      // without it getLocalName returns null and no element would match.
      builderFactory.setNamespaceAware(true);
      // The parser fetches no external general or parameter entities and loads no external DTD.
      builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      document = builderFactory.newDocumentBuilder().parse(stream);
    } catch (ParserConfigurationException e) {
      throw new ReadException("Cannot create XML parser", e);
    } catch (SAXException e) {
      throw new ReadException("Malformed GraphML: " + e.getMessage(), e);
    } catch (IOException e) {
      throw new ReadException("Cannot read GraphML: " + e.getMessage(), e);
    }
    parse(document, graph, factory);
  }

  public void parse(Document document, Graph2 graph, ElementFactoryDelegate factory) throws ReadException {
    // The walk starts at the document element; a new Read per call means no state carries over
    // between parses.
    new Read(graph, factory).run(document.getDocumentElement());
  }

  /**
   * Holds the state of one parse; it is also the ReadContext handed to input handlers,
   * deserialization handlers and listeners, so what they see changes as the walk moves.
   */
  private class Read implements ReadContext {
    private final Graph2 root;
    /**
     * The graph of the item being read: root at the top level, the created node's graph while a
     * node is read, and the edge's graph while edge data is read.
     */
    private Graph2 graph;
    private final ElementFactoryDelegate factory;
    /**
     * Key elements by id in document order, which is the order defaults are applied in; a repeated
     * id replaces the earlier element but keeps its place.
     */
    private final Map keys = new LinkedHashMap();
    private final Map handlersByKey = new HashMap();
    /**
     * One map holds the nodes of every nesting level, so an edge can join nodes in different
     * nested graphs; a repeated id maps to the node read last.
     */
    private final Map nodesById = new HashMap();
    /**
     * Edge elements of all graphs, kept in document order and read only after every node exists.
     */
    private final List edgeElements = new ArrayList();
    private Object current;
    /**
     * Set only while the node's before event fires and createNode runs; null at all other times.
     */
    private CreationProperties creationProperties;

    Read(Graph2 graph, ElementFactoryDelegate factory) {
      this.root = graph;
      this.graph = graph;
      this.factory = factory;
    }

    public Object lookup(Object key) {
      if (key == CreationProperties.class) {
        return creationProperties;
      }
      return lookups.get(key);
    }

    public Object getProperty(Object key) {
      return properties.get(key);
    }

    public Graph2 getGraph() {
      return graph;
    }

    public Object getCurrentElement() {
      return current;
    }

    public Object deserialize(ReadContext context, Node node, Class type) throws ReadException {
      return GraphMLParserDelegate.this.deserialize(context, node, type);
    }

    void run(Element root) throws ReadException {
      if (!"graphml".equals(root.getLocalName())) {
        throw new ReadException("Not a GraphML document: root element " + root.getNodeName());
      }
      current = graph;
      fire(DOCUMENT, true, root);
      fire(GRAPHML, true, root);
      for (Iterator it = children(root, "key").iterator(); it.hasNext(); ) {
        Element key = (Element) it.next();
        fire(KEY, true, key);
        keys.put(key.getAttribute("id"), key);
        // Handlers are looked up once per key with this context, whose current element is still
        // the root graph.
        handlersByKey.put(key.getAttribute("id"), getInputHandlers(this, key));
        fire(KEY, false, key);
      }
      current = graph;
      readData(root, KeyScopeDelegate.GRAPHML);
      for (Iterator it = children(root, "graph").iterator(); it.hasNext(); ) {
        readGraph((Element) it.next(), null);
      }
      // Reading edges last lets an edge refer to a node declared after it or inside another nested
      // graph.
      for (Iterator it = edgeElements.iterator(); it.hasNext(); ) {
        readEdge((Element) it.next());
      }
      current = graph;
      fire(GRAPHML, false, root);
      fire(DOCUMENT, false, root);
    }

    private void readGraph(Element element, Node2 parent) throws ReadException {
      // The current element of a graph is the node that holds it, or the root graph at the top
      // level.
      current = parent == null ? (Object) root : parent;
      fire(GRAPH, true, element);
      readData(element, KeyScopeDelegate.GRAPH);
      // Nodes are read at once and depth first, edges are only collected, and other children are
      // ignored.
      for (Iterator it = children(element, null).iterator(); it.hasNext(); ) {
        Element child = (Element) it.next();
        if ("node".equals(child.getLocalName())) {
          readNode(child, parent);
        } else if ("edge".equals(child.getLocalName())) {
          edgeElements.add(child);
        }
      }
      current = parent == null ? (Object) root : parent;
      fire(GRAPH, false, element);
    }

    private void readNode(Element element, Node2 parent) throws ReadException {
      // Fresh properties per node; listeners fill them during the node's before event and the
      // factory reads them through lookup.
      creationProperties = new CreationProperties();
      fire(NODE, true, element);
      Node2 node = factory.createNode(this, parent);
      creationProperties = null;
      Graph2 outer = graph;
      graph = node.getGraph();
      // The id is registered and the node's own data is read before its nested graphs.
      nodesById.put(element.getAttribute("id"), node);
      current = node;
      readData(element, KeyScopeDelegate.NODE);
      for (Iterator it = children(element, "graph").iterator(); it.hasNext(); ) {
        readGraph((Element) it.next(), node);
      }
      // Nested reads moved current and graph, so both are set back to this node before its after
      // event.
      current = node;
      graph = node.getGraph();
      fire(NODE, false, element);
      graph = outer;
    }

    private void readEdge(Element element) throws ReadException {
      // Example: an edge with source n1 and target n9, where no node has id n9, fails here before
      // any event fires or any edge is created.
      Node2 source = (Node2) nodesById.get(element.getAttribute("source"));
      Node2 target = (Node2) nodesById.get(element.getAttribute("target"));
      if (source == null || target == null) {
        throw new ReadException("Edge " + element.getAttribute("id") + " refers to an unknown node");
      }
      fire(EDGE, true, element);
      // While the factory runs, the context graph is the source node's graph; afterwards it is the
      // graph the edge ended up in.
      graph = source.getGraph();
      Edge2 edge = factory.createEdge(this, source, target);
      current = edge;
      graph = edge.getGraph();
      readData(element, KeyScopeDelegate.EDGE);
      fire(EDGE, false, element);
      // Every edge read ends back at the root graph.
      graph = root;
    }

    /**
     * Reads the {@code data} children of the element, then applies the defaults of the keys of
     * the scope it has no data for.
     */
    private void readData(Element element, KeyScopeDelegate scope) throws ReadException {
      // Ids of keys that had data here, so that their defaults are skipped.
      Set read = new HashSet();
      for (Iterator it = children(element, "data").iterator(); it.hasNext(); ) {
        Element data = (Element) it.next();
        String key = data.getAttribute("key");
        Collection handlers = (Collection) handlersByKey.get(key);
        // Data naming an undeclared key is skipped; data of a declared key is read even if the
        // key's scope differs from this element's.
        if (handlers == null) {
          continue;
        }
        read.add(key);
        fire(DATA, true, data);
        // Handlers parse in precedence order; a key with no handlers still fires its data events.
        for (Iterator handler = handlers.iterator(); handler.hasNext(); ) {
          ((InputHandlerDelegate) handler.next()).parseData(this, data);
        }
        fire(DATA, false, data);
      }
      for (Iterator it = keys.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry key = (Map.Entry) it.next();
        // Example: a key with for="node", read for a node that has no data for it, gets
        // applyDefault with that node as current element; a key with for="all" gets defaults at
        // every scope.
        if (read.contains(key.getKey()) || !AbstractGraphMLSupport.matchesScope((Element) key.getValue(), scope)) {
          continue;
        }
        for (Iterator handler = ((Collection) handlersByKey.get(key.getKey())).iterator(); handler.hasNext(); ) {
          ((InputHandlerDelegate) handler.next()).applyDefault(this);
        }
      }
    }

    /**
     * Returns the child elements in the GraphML namespace with the local name (any if null).
     */
    private List children(Element element, String localName) {
      List result = new ArrayList();
      for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
        if (child.getNodeType() == Node.ELEMENT_NODE && GRAPHML_NS.equals(child.getNamespaceURI())
            && (localName == null || localName.equals(child.getLocalName()))) {
          result.add(child);
        }
      }
      return result;
    }

    private void fire(int part, boolean before, Element element) throws ReadException {
      ParseEventDelegate event = new ParseEventDelegate(GraphMLParserDelegate.this, this, element);
      // Listeners are iterated over a copy, so a listener may add or remove listeners during an
      // event.
      for (Iterator it = eventHandler.listeners(); it.hasNext(); ) {
        ParseEventListenerDelegate listener = (ParseEventListenerDelegate) it.next();
        switch (part) {
          case DOCUMENT:
            if (before) listener.onDocumentParsing(event); else listener.onDocumentParsed(event);
            break;
          case GRAPHML:
            if (before) listener.onGraphMLParsing(event); else listener.onGraphMLParsed(event);
            break;
          case KEY:
            if (before) listener.onKeyParsing(event); else listener.onKeyParsed(event);
            break;
          case GRAPH:
            if (before) listener.onGraphParsing(event); else listener.onGraphParsed(event);
            break;
          case NODE:
            if (before) listener.onNodeParsing(event); else listener.onNodeParsed(event);
            break;
          case EDGE:
            if (before) listener.onEdgeParsing(event); else listener.onEdgeParsed(event);
            break;
          default:
            if (before) listener.onDataParsing(event); else listener.onDataParsed(event);
            break;
        }
      }
    }
  }
}
