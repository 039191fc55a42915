package app.flow;

import api.Edge2;
import api.Graph2;
import api.Node2;

/**
 * Marks the nodes reachable from a start node.
 */
public class Reachability {

	/**
	 * Only static helpers; no instances.
	 */
	private Reachability() {
	}

	/**
	 * Marks (at their index) the nodes reachable from start over the edges not flagged in skipEdge,
	 * following edges in their direction when directed, else both ways.
	 */
	public static void markReachable(Graph2 graph, Node2 start, boolean directed,
			boolean[] skipEdge, boolean[] markedOut) {
		// Each node is marked before it is pushed, so it is pushed at most once and nodeCount
		// slots always suffice.
		Node2[] stack = new Node2[graph.nodeCount()];
		int size = 0;
		// markedOut is not cleared: nodes already marked act as barriers and stay marked.
		markedOut[start.index()] = true;
		stack[size++] = start;
		while (size > 0) {
			Node2 node = stack[--size];
			for (Edge2 e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
				if (!skipEdge[e.index()] && !markedOut[e.target().index()]) {
					markedOut[e.target().index()] = true;
					stack[size++] = e.target();
				}
			}
			// Undirected reach also walks in-edges backwards.
			if (!directed) {
				for (Edge2 e = node.firstInEdge(); e != null; e = e.nextInEdge()) {
					if (!skipEdge[e.index()] && !markedOut[e.source().index()]) {
						markedOut[e.source().index()] = true;
						stack[size++] = e.source();
					}
				}
			}
		}
	}
}
