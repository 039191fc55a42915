package api;

import app.api.GraphEvent;
import app.api.GraphListener;
import app.util.BaseGraphCopier;
import app.util.DataFactory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A directed graph. Nodes and edges carry a dense index (0 to count-1) that follows their order in
 * the graph and is renumbered when elements leave or come back. Changes are reported to
 * {@link GraphListener}s with these event types: 0 node created, 1 edge created, 3 node removed,
 * 5 edge removed, 6 node reinserted, 7 edge reinserted, 9 edge changed, 12 pre-event bracket,
 * 13 post-event bracket. Hiding and unhiding send no events.
 */
public class Graph2 {

	/** Reference position for edge insertion: after the reference edge. */
	public static final int AFTER = 0;
	/** Reference position for edge insertion: before the reference edge. */
	public static final int BEFORE = 1;

	public static int counter;
	public static boolean toggled;
	public static int switchCount;
	public static boolean switchActive;
	public static int switchCounter;
	public static boolean switchFlag;

	private final ArrayList nodeList = new ArrayList();
	private final ArrayList edgeList = new ArrayList();
	private int hiddenNodeCount;
	private final Map dataProviders = new HashMap();
	private final List listeners = new ArrayList();
	private BaseGraphCopier.CopyFactory copyFactory;

	public Graph2() {
	}

	/**
	 * Creates the subgraph induced by the given nodes of graph, copied with graph's copy factory.
	 */
	public Graph2(Graph2 graph, BendIterator nodes) {
		final NodeList2 subset = new NodeList2();
		// The cursor is rewound first, so all of nodes is taken whatever its position was.
		for (nodes.rewindHead(); nodes.ok(); nodes.advance()) {
			subset.add(nodes.current());
		}
		// Overriding getSourceNodes limits the copied nodes to subset.
		new BaseGraphCopier(graph.getGraphCopyFactory()) {
			protected NodeCursor2 getSourceNodes(Graph2 source) {
				return subset.nodes();
			}
		}.copy(graph, this);
	}

	// ---- structure

	public NodeCursor2 nodes() {
		// A snapshot, so the walk is not disturbed when nodes are removed during it, as clear
		// does.
		return new ArrayCursor.Nodes(nodeList.toArray());
	}

	public EdgeCursor2 edges() {
		return new ArrayCursor.Edges(edgeList.toArray());
	}

	public int nodeCount() {
		return nodeList.size();
	}

	public int edgeCount() {
		return edgeList.size();
	}

	public int countNodes() {
		return nodeList.size();
	}

	public int countEdges() {
		return edgeList.size();
	}

	/**
	 * An upper bound (exclusive) of the node indices; indices are dense, so it is the node count.
	 */
	public int nodeIndexBound() {
		return nodeList.size();
	}

	public int edgeIndexBound() {
		return edgeList.size();
	}

	/**
	 * The number of nodes in the graph plus the hidden ones.
	 */
	public int nodeTotal() {
		// Hidden nodes are not in nodeList, so they are added from the separate count.
		return nodeList.size() + hiddenNodeCount;
	}

	public boolean isEmpty() {
		return nodeList.isEmpty();
	}

	public Edge2 firstEdge() {
		return edgeList.isEmpty() ? null : (Edge2) edgeList.get(0);
	}

	public Node2[] getNodeArray() {
		return (Node2[]) nodeList.toArray(new Node2[nodeList.size()]);
	}

	public Edge2[] getEdges() {
		return (Edge2[]) edgeList.toArray(new Edge2[edgeList.size()]);
	}

	// ---- creation

	public Node2 createNode() {
		// The event is fired after the constructor has added the node, so listeners see it in the
		// graph.
		Node2 node = new Node2(this);
		fire(0, node);
		return node;
	}

	public Edge2 createEdge(Node2 source, Node2 target) {
		// Null references with AFTER append the edge at the end of both adjacency lists.
		return insertEdge(source, null, target, null, AFTER, AFTER);
	}

	/**
	 * Creates an edge placed next to reference edges at its ends; see
	 * {@link Edge2#Edge2(Graph2, Node2, Edge2, Node2, Edge2, int, int)}.
	 */
	public Edge2 insertEdge(Node2 source, Edge2 sourceReference, Node2 target, Edge2 targetReference,
			int sourceDirection, int targetDirection) {
		Edge2 edge = new Edge2(this, source, sourceReference, target, targetReference,
				sourceDirection, targetDirection);
		fire(1, edge);
		return edge;
	}

	void addNode(Node2 node) {
		node.graph = this;
		// Taken before the add, so a new node gets the next index: with 3 nodes it becomes index
		// 3.
		node.index = nodeList.size();
		nodeList.add(node);
	}

	void addEdge(Edge2 edge, Edge2 sourceReference, int sourceDirection, Edge2 targetReference,
			int targetDirection) {
		// Linking into the ends comes before the index is set; both ends must already be in this
		// graph.
		edge.source.linkOut(edge, sourceReference, sourceDirection);
		edge.target.linkIn(edge, targetReference, targetDirection);
		edge.graph = this;
		edge.index = edgeList.size();
		edgeList.add(edge);
	}

	// ---- removal, hiding and reinsertion

	/**
	 * Removes the node and, before it, each of its edges.
	 */
	public void removeNode(Node2 node) {
		// a self-loop is in both lists, so each list is emptied from its head
		while (node.firstOut != null) {
			// Each edge fires its own removal event, so listeners see all edge removals before the
			// node removal.
			removeEdge(node.firstOut);
		}
		while (node.firstIn != null) {
			removeEdge(node.firstIn);
		}
		// By now the node has no edges left in either list.
		unlinkNode(node);
		fire(3, node);
	}

	public void removeEdge(Edge2 edge) {
		unlinkEdge(edge);
		fire(5, edge);
	}

	/**
	 * Puts a removed node back, at the end of the node sequence. Its edges stay out until they are
	 * reinserted.
	 */
	public void reInsertNode(Node2 node) {
		// The node gets the last index, not its old one: node 1 of 4, removed and reinserted,
		// comes back as index 3.
		addNode(node);
		fire(6, node);
	}

	/**
	 * Puts a removed edge back between its ends, which must be in the graph.
	 */
	public void reInsertEdge(Edge2 edge) {
		// The edge is appended at the end of both adjacency lists; its former place there is not
		// kept.
		addEdge(edge, null, AFTER, null, AFTER);
		fire(7, edge);
	}

	public void reinsertEdge(Edge2 edge) {
		reInsertEdge(edge);
	}

	/**
	 * Takes the node and its edges out of the graph without events.
	 */
	public void hideNode(Node2 node) {
		// unlinkEdge sends no events; the edges are not counted anywhere while hidden, only the
		// node is.
		while (node.firstOut != null) {
			unlinkEdge(node.firstOut);
		}
		while (node.firstIn != null) {
			unlinkEdge(node.firstIn);
		}
		unlinkNode(node);
		hiddenNodeCount++;
	}

	public void hideEdge(Edge2 edge) {
		unlinkEdge(edge);
	}

	/**
	 * Puts a hidden node back without events; its hidden edges stay out.
	 */
	public void unhideNode(Node2 node) {
		addNode(node);
		// Pairs with the increment in hideNode, so call it only for a node that was hidden.
		hiddenNodeCount--;
	}

	public void unhideEdge(Edge2 edge) {
		addEdge(edge, null, AFTER, null, AFTER);
	}

	public void clear() {
		// Edges go first, so removeNode below finds no edges; both walks are snapshots, so
		// removing during them is fine.
		for (EdgeCursor2 c = edges(); c.ok(); c.next()) {
			removeEdge(c.edge());
		}
		for (NodeCursor2 c = nodes(); c.ok(); c.next()) {
			removeNode(c.node());
		}
	}

	private void unlinkNode(Node2 node) {
		// node.index is an int, so this is ArrayList.remove by position, not by object.
		nodeList.remove(node.index);
		// Renumbers only the nodes after the removed one: removing index 2 of 5 turns indices 3
		// and 4 into 2 and 3.
		for (int i = node.index; i < nodeList.size(); i++) {
			((Node2) nodeList.get(i)).index = i;
		}
		// A null graph is how getGraph marks a removed or hidden node.
		node.graph = null;
	}

	private void unlinkEdge(Edge2 edge) {
		edge.source.unlinkOut(edge);
		edge.target.unlinkIn(edge);
		// Also a remove by position, followed by the same renumbering as for nodes.
		edgeList.remove(edge.index);
		for (int i = edge.index; i < edgeList.size(); i++) {
			((Edge2) edgeList.get(i)).index = i;
		}
		edge.graph = null;
	}

	// ---- changing edges

	/**
	 * Gives the edge new ends, placed next to the reference edges as in
	 * {@link #insertEdge(Node2, Edge2, Node2, Edge2, int, int)}.
	 */
	public void changeEdge(Edge2 edge, Node2 source, Edge2 sourceReference, int sourceDirection,
			Node2 target, Edge2 targetReference, int targetDirection) {
		// Unlinking uses the current ends, so it must come before source and target are replaced;
		// index and edge order stay as they are.
		edge.source.unlinkOut(edge);
		edge.target.unlinkIn(edge);
		edge.source = source;
		edge.target = target;
		source.linkOut(edge, sourceReference, sourceDirection);
		target.linkIn(edge, targetReference, targetDirection);
		fire(9, edge);
	}

	public void changeEdge(Edge2 edge, Node2 source, Node2 target) {
		changeEdge(edge, source, null, AFTER, target, null, AFTER);
	}

	public void changeEdgeEnds(Edge2 edge, Node2 source, Node2 target) {
		changeEdge(edge, source, null, AFTER, target, null, AFTER);
	}

	public void reverseEdge(Edge2 edge) {
		// Both ends are read before changeEdge runs, so the swap uses the old ends.
		changeEdge(edge, edge.target, null, AFTER, edge.source, null, AFTER);
	}

	/**
	 * Sorts the incoming and the outgoing edges of every node; a null comparator leaves that list
	 * as it is.
	 */
	public void sortAdjacentEdges(Comparator inComparator, Comparator outComparator) {
		for (int i = 0; i < nodeList.size(); i++) {
			Node2 node = (Node2) nodeList.get(i);
			if (inComparator != null) {
				// Sized from the degree counter, which must equal the length of the list for the
				// fill to fit.
				Edge2[] in = new Edge2[node.inDegree];
				int k = 0;
				for (Edge2 e = node.firstIn; e != null; e = e.nextIn) {
					in[k++] = e;
				}
				// Arrays.sort on objects is stable, so edges that compare equal keep their order.
				java.util.Arrays.sort(in, inComparator);
				for (Edge2 e : in) {
					// Moving each edge to the end in sorted order leaves the whole list sorted
					// once every edge has moved.
					node.unlinkIn(e);
					node.linkIn(e, null, AFTER);
				}
			}
			if (outComparator != null) {
				Edge2[] out = new Edge2[node.outDegree];
				int k = 0;
				for (Edge2 e = node.firstOut; e != null; e = e.nextOut) {
					out[k++] = e;
				}
				java.util.Arrays.sort(out, outComparator);
				for (Edge2 e : out) {
					node.unlinkOut(e);
					node.linkOut(e, null, AFTER);
				}
			}
		}
	}

	// ---- maps and data providers

	public ValueMap createNodeMap() {
		// Each map has its own HashMap and the graph keeps no reference to it, which is why
		// disposing does nothing.
		return DataFactory.createNodeMap(new HashMap());
	}

	public CutCallback createEdgeMap() {
		return DataFactory.createEdgeMap(new HashMap());
	}

	public ValueMap createNodeValues() {
		return createNodeMap();
	}

	/**
	 * Releases a map made by {@link #createNodeMap()}. The maps keep their values themselves and
	 * the graph holds no reference to them, so there is nothing to release here.
	 */
	public void disposeNodeMap(ValueMap map) {
	}

	public void disposeEdgeMap(CutCallback map) {
	}

	public void removeValueMap(ValueMap map) {
		disposeNodeMap(map);
	}

	public DataProvider2 getDataProvider(Object key) {
		// Null for a key that has no provider.
		return (DataProvider2) dataProviders.get(key);
	}

	public void addDataProvider(Object key, DataProvider2 provider) {
		// A second provider under the same key replaces the first.
		dataProviders.put(key, provider);
	}

	public void removeDataProvider(Object key) {
		dataProviders.remove(key);
	}

	public DataProvider2 getProvider(Object key) {
		return getDataProvider(key);
	}

	public void setProvider(Object key, DataProvider2 provider) {
		addDataProvider(key, provider);
	}

	// ---- events

	public void addGraphListener(GraphListener listener) {
		listeners.add(listener);
	}

	public void removeGraphListener(GraphListener listener) {
		listeners.remove(listener);
	}

	public boolean hasListeners() {
		return !listeners.isEmpty();
	}

	/**
	 * Opens a bracket around a group of changes that belong together.
	 */
	public void firePreEvent() {
		fire(12, null);
	}

	/**
	 * Closes the bracket opened by {@link #firePreEvent()}.
	 */
	public void firePostEvent() {
		fire(13, null);
	}

	public void fireGraphEvent(GraphEvent event) {
		// A copy of the listeners, so a listener may add or remove listeners while an event is
		// dispatched; the change applies from the next event.
		Object[] current = listeners.toArray();
		for (int i = 0; i < current.length; i++) {
			((GraphListener) current[i]).onGraphEvent(event);
		}
	}

	private void fire(int type, Object data) {
		// With no listeners no event object is built.
		if (!listeners.isEmpty()) {
			// The types used are 0 to 13, so the byte cast keeps them.
			fireGraphEvent(new GraphEvent(this, (byte) type, data));
		}
	}

	// ---- copying

	public BaseGraphCopier.CopyFactory getGraphCopyFactory() {
		// Created lazily; after setGraphCopyFactory(null) the next call builds the default again.
		if (copyFactory == null) {
			copyFactory = createFactory();
		}
		return copyFactory;
	}

	public void setGraphCopyFactory(BaseGraphCopier.CopyFactory factory) {
		copyFactory = factory;
	}

	/**
	 * The copy factory of this graph type: plain nodes and edges in a graph made by
	 * {@link #newInstance()}.
	 */
	protected BaseGraphCopier.CopyFactory createFactory() {
		return new BaseGraphCopier.CopyFactory() {
			public Node2 copyNode(Graph2 target, Node2 node) {
				// Goes through createNode, so the target graph fires a creation event for each
				// copied node.
				return target.createNode();
			}

			public Edge2 copyEdge(Graph2 target, Node2 source, Node2 newTarget, Edge2 edge) {
				return target.createEdge(source, newTarget);
			}

			public Graph2 createGraph() {
				// newInstance is what subclasses override so a copy has their graph type.
				return newInstance();
			}

			public void preCopyGraphData(Graph2 source, Graph2 target) {
			}

			public void postCopyGraphData(Graph2 source, Graph2 target, Map nodeMap, Map edgeMap) {
			}
		};
	}

	/**
	 * A copy of this graph, made with its copy factory.
	 */
	public Graph2 copy() {
		BaseGraphCopier.CopyFactory factory = getGraphCopyFactory();
		// The result comes from the factory, so a factory set with setGraphCopyFactory decides the
		// type of the copy.
		Graph2 result = factory.createGraph();
		new BaseGraphCopier(factory).copy(this, result);
		return result;
	}

	/**
	 * An empty graph of this type.
	 */
	public Graph2 newInstance() {
		return new Graph2();
	}
}
