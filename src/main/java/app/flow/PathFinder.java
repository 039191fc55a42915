package app.flow;

import api.Edge2;
import api.EdgeCursor2;
import api.EdgeList2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;

/**
 * Longest paths in acyclic graphs.
 */
public class PathFinder {

	private PathFinder() {
	}

	/**
	 * A path with the most edges, following the edge directions. The graph must be acyclic; for a
	 * graph with a directed cycle the result is empty.
	 */
	public static EdgeList2 findPath(Graph2 graph) {
		int n = graph.nodeCount();
		int[] number = new int[n];
		EdgeList2 path = new EdgeList2();
		// For a cyclic graph the numbers are incomplete, so the empty path is returned.
		if (!Labeler.topologicalOrder(graph, number)) {
			return path;
		}
		Node2[] order = new Node2[n];
		for (NodeCursor2 c = graph.nodes(); c.ok(); c.next()) {
			// For an acyclic graph the numbers are a permutation of 0..n-1, so every slot is
			// filled.
			order[number[c.node().index()]] = c.node();
		}
		int[] length = new int[n];
		Edge2[] pred = new Edge2[n];
		Node2 end = null;
		for (int i = 0; i < n; i++) {
			Node2 node = order[i];
			// Every source comes earlier in the order, so its length is final here.
			for (Edge2 e = node.firstInEdge(); e != null; e = e.nextInEdge()) {
				int candidate = length[e.source().index()] + 1;
				if (candidate > length[node.index()]) {
					length[node.index()] = candidate;
					pred[node.index()] = e;
				}
			}
			// Strict > keeps the first node of maximum length. Without edges that is the first
			// node, and the path stays empty.
			if (end == null || length[node.index()] > length[end.index()]) {
				end = node;
			}
		}
		// end is null only for an empty graph.
		for (Node2 node = end; node != null && pred[node.index()] != null;
				node = pred[node.index()].source()) {
			path.push(pred[node.index()]);
		}
		return path;
	}

	/**
	 * The nodes along a path of edges: the first edge's source, then each edge's target.
	 */
	public static NodeList2 toNodeList(EdgeList2 path) {
		NodeList2 nodes = new NodeList2();
		for (EdgeCursor2 c = path.edges(); c.ok(); c.next()) {
			// An empty path gives an empty list. Consecutive edges are assumed to meet.
			if (nodes.isEmpty()) {
				nodes.add(c.edge().source());
			}
			nodes.add(c.edge().target());
		}
		return nodes;
	}
}
