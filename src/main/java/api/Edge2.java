package api;

/**
 * A directed edge of a {@link Graph2}.
 */
public class Edge2 {

	Graph2 graph;
	int index;
	Node2 source;
	Node2 target;

	Edge2 nextOut;
	Edge2 prevOut;
	Edge2 nextIn;
	Edge2 prevIn;

	/**
	 * Creates an edge from source to target and adds it to the graph (no event: the caller fires
	 * it). At the source it is placed after ({@link Graph2#AFTER}) or before ({@link Graph2#BEFORE})
	 * sourceReference, at the target likewise next to targetReference; a null reference means the
	 * end (AFTER) or the start (BEFORE) of the list.
	 */
	public Edge2(Graph2 graph, Node2 source, Edge2 sourceReference, Node2 target,
			Edge2 targetReference, int sourceDirection, int targetDirection) {
		// The ends are set first because addEdge links the edge into the lists of edge.source and
		// edge.target.
		this.source = source;
		this.target = target;
		graph.addEdge(this, sourceReference, sourceDirection, targetReference, targetDirection);
	}

	public int index() {
		return index;
	}

	/**
	 * The graph of this edge, or null while it is removed or hidden.
	 */
	public Graph2 getGraph() {
		return graph;
	}

	public Node2 source() {
		return source;
	}

	public Node2 getSource() {
		return source;
	}

	public Node2 target() {
		return target;
	}

	public Node2 getTarget() {
		return target;
	}

	public Node2 opposite(Node2 node) {
		// For a self-loop both ends are node, so node comes back; for a node at neither end the
		// source comes back.
		return node == source ? target : source;
	}

	public Edge2 nextOutEdge() {
		return nextOut;
	}

	public Edge2 prevOutEdge() {
		return prevOut;
	}

	public Edge2 nextInEdge() {
		return nextIn;
	}

	public Edge2 prevInEdge() {
		return prevIn;
	}

	/**
	 * The next edge leaving the same source.
	 */
	public Edge2 nextEdge() {
		return nextOut;
	}

	public String toString() {
		// Prints the nodes' indices, such as #0->#3, so the text changes when nodes are
		// renumbered.
		return source + "->" + target;
	}
}
