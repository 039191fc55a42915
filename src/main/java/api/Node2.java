package api;

/**
 * A node of a {@link Graph2}. It keeps its outgoing and incoming edges in two linked lists.
 */
public class Node2 {

	Graph2 graph;
	int index;

	Edge2 firstOut;
	Edge2 lastOut;
	Edge2 firstIn;
	Edge2 lastIn;
	int outDegree;
	int inDegree;

	/**
	 * Creates a node and adds it to the graph (no event: the caller fires it).
	 */
	public Node2(Graph2 graph) {
		// addNode sets graph and index, so the node is in the graph when the constructor returns.
		graph.addNode(this);
	}

	/**
	 * The position of this node in its graph's node sequence, 0 to nodeCount()-1.
	 */
	public int index() {
		return index;
	}

	/**
	 * The graph of this node, or null while it is removed or hidden.
	 */
	public Graph2 getGraph() {
		return graph;
	}

	public Graph2 graph() {
		return graph;
	}

	/**
	 * The id written to files: the node's index.
	 */
	public int getId() {
		// Changes when an earlier node is removed, so it stays the same only while the node
		// sequence is unchanged.
		return index;
	}

	public String toString() {
		return "#" + index;
	}

	public int degree() {
		// A self-loop is in both lists, so it counts twice.
		return outDegree + inDegree;
	}

	/**
	 * The number of outgoing edges.
	 */
	public int childCount() {
		return outDegree;
	}

	public Edge2 firstOutEdge() {
		return firstOut;
	}

	public Edge2 firstInEdge() {
		return firstIn;
	}

	/**
	 * The first edge at this node in {@link #adjacency()} order: the first incoming one, or else
	 * the first outgoing one.
	 */
	public Edge2 firstEdge() {
		return firstIn != null ? firstIn : firstOut;
	}

	/**
	 * The edge that leaves this node (its first outgoing edge).
	 */
	public Edge2 nextEdge() {
		return firstOut;
	}

	public EdgeCursor2 outEdges() {
		return new ArrayCursor.Edges(collect(true, false));
	}

	public EdgeCursor2 inEdges() {
		return new ArrayCursor.Edges(collect(false, true));
	}

	/**
	 * All edges at this node: the outgoing ones, then the incoming ones.
	 */
	public EdgeCursor2 edges() {
		// Outgoing edges come first here, while adjacency puts incoming edges first; a self-loop
		// appears twice.
		return new ArrayCursor.Edges(collect(true, true));
	}

	/**
	 * The edges at this node as a list: the incoming ones first, then the outgoing ones.
	 */
	public EdgeList2 adjacency() {
		EdgeList2 list = new EdgeList2();
		for (Edge2 e = firstIn; e != null; e = e.nextIn) {
			list.add(e);
		}
		for (Edge2 e = firstOut; e != null; e = e.nextOut) {
			list.add(e);
		}
		return list;
	}

	/**
	 * The nodes at the other end of each edge at this node (targets of outgoing edges, then sources
	 * of incoming edges).
	 */
	public NodeCursor2 neighbors() {
		Edge2[] edges = collect(true, true);
		Object[] nodes = new Object[edges.length];
		for (int i = 0; i < edges.length; i++) {
			// For a self-loop this node is its own neighbour; parallel edges repeat a neighbour.
			nodes[i] = edges[i].opposite(this);
		}
		return new ArrayCursor.Nodes(nodes);
	}

	/**
	 * The sources of the incoming edges.
	 */
	public NodeCursor2 parents() {
		Edge2[] edges = collect(false, true);
		Object[] nodes = new Object[edges.length];
		for (int i = 0; i < edges.length; i++) {
			nodes[i] = edges[i].source;
		}
		return new ArrayCursor.Nodes(nodes);
	}

	/**
	 * An edge from this node to the given node, or null.
	 */
	public Edge2 getEdgeTo(Node2 node) {
		// With parallel edges the first one in outgoing order is returned.
		for (Edge2 e = firstOut; e != null; e = e.nextOut) {
			if (e.target == node) {
				return e;
			}
		}
		return null;
	}

	private Edge2[] collect(boolean out, boolean in) {
		// Relies on outDegree and inDegree matching the list lengths; otherwise the fill overruns
		// or leaves nulls.
		Edge2[] edges = new Edge2[(out ? outDegree : 0) + (in ? inDegree : 0)];
		int i = 0;
		if (out) {
			for (Edge2 e = firstOut; e != null; e = e.nextOut) {
				edges[i++] = e;
			}
		}
		if (in) {
			for (Edge2 e = firstIn; e != null; e = e.nextIn) {
				edges[i++] = e;
			}
		}
		return edges;
	}

	void linkOut(Edge2 e, Edge2 reference, int direction) {
		// A null reference, or one that does not leave this node, falls back to the first edge for
		// BEFORE or the last edge for AFTER.
		if (reference == null || reference.source != this) {
			reference = direction == Graph2.BEFORE ? firstOut : lastOut;
		}
		// Only when the list is empty.
		if (reference == null) {
			e.prevOut = e.nextOut = null;
			firstOut = lastOut = e;
		} else if (direction == Graph2.BEFORE) {
			e.nextOut = reference;
			e.prevOut = reference.prevOut;
			if (reference.prevOut == null) {
				firstOut = e;
			} else {
				reference.prevOut.nextOut = e;
			}
			reference.prevOut = e;
		} else {
			e.prevOut = reference;
			e.nextOut = reference.nextOut;
			if (reference.nextOut == null) {
				lastOut = e;
			} else {
				reference.nextOut.prevOut = e;
			}
			reference.nextOut = e;
		}
		// Raised on every branch; unlinkOut is the only place that lowers it.
		outDegree++;
	}

	void linkIn(Edge2 e, Edge2 reference, int direction) {
		// Same fallback as in linkOut, checked against the target end.
		if (reference == null || reference.target != this) {
			reference = direction == Graph2.BEFORE ? firstIn : lastIn;
		}
		if (reference == null) {
			e.prevIn = e.nextIn = null;
			firstIn = lastIn = e;
		} else if (direction == Graph2.BEFORE) {
			e.nextIn = reference;
			e.prevIn = reference.prevIn;
			if (reference.prevIn == null) {
				firstIn = e;
			} else {
				reference.prevIn.nextIn = e;
			}
			reference.prevIn = e;
		} else {
			e.prevIn = reference;
			e.nextIn = reference.nextIn;
			if (reference.nextIn == null) {
				lastIn = e;
			} else {
				reference.nextIn.prevIn = e;
			}
			reference.nextIn = e;
		}
		inDegree++;
	}

	/**
	 * e must be in this node's outgoing list; this is not checked.
	 */
	void unlinkOut(Edge2 e) {
		if (e.prevOut == null) {
			firstOut = e.nextOut;
		} else {
			e.prevOut.nextOut = e.nextOut;
		}
		if (e.nextOut == null) {
			lastOut = e.prevOut;
		} else {
			e.nextOut.prevOut = e.prevOut;
		}
		// The links are cleared so the edge can be linked again from a clean state.
		e.prevOut = e.nextOut = null;
		outDegree--;
	}

	void unlinkIn(Edge2 e) {
		if (e.prevIn == null) {
			firstIn = e.nextIn;
		} else {
			e.prevIn.nextIn = e.nextIn;
		}
		if (e.nextIn == null) {
			lastIn = e.prevIn;
		} else {
			e.nextIn.prevIn = e.prevIn;
		}
		e.prevIn = e.nextIn = null;
		inDegree--;
	}
}
