package app.flow;

import api.Edge2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;
import api.ValueMap;
import app.util.DataFactory;

/**
 * Node maps over arrays, and a node order.
 */
public class GraphUtils {

	private GraphUtils() {
	}

	/**
	 * A node map over the array, indexed by node index.
	 */
	public static ValueMap intMap(int[] values) {
		return DataFactory.createNodeMap(values);
	}

	public static ValueMap booleanMap(boolean[] values) {
		return DataFactory.createNodeMap(values);
	}

	/**
	 * Numbers the nodes 0..n-1 (stored at their index) in reverse depth-first finishing order, so
	 * every edge that closes no cycle leads from a smaller to a larger number.
	 */
	public static void computeNodeOrder(Graph2 graph, int[] orderOut) {
		int n = graph.nodeCount();
		boolean[] visited = new boolean[n];
		Node2[] stack = new Node2[n];
		Edge2[] nextEdge = new Edge2[n];
		int finished = 0;
		for (NodeCursor2 c = graph.nodes(); c.ok(); c.next()) {
			Node2 root = c.node();
			if (visited[root.index()]) {
				continue;
			}
			int size = 0;
			visited[root.index()] = true;
			stack[size++] = root;
			nextEdge[root.index()] = root.firstOutEdge();
			while (size > 0) {
				Node2 node = stack[size - 1];
				Edge2 e = nextEdge[node.index()];
				if (e == null) {
					size--;
					// The first node to finish gets n-1. E.g. for a->b, b finishes first and gets
					// 1, and a gets 0.
					orderOut[node.index()] = n - 1 - finished++;
				} else {
					// The cursor advances before the descent, so the node resumes at its next
					// edge.
					nextEdge[node.index()] = e.nextOutEdge();
					Node2 target = e.target();
					if (!visited[target.index()]) {
						visited[target.index()] = true;
						stack[size++] = target;
						nextEdge[target.index()] = target.firstOutEdge();
					}
				}
			}
		}
	}
}
