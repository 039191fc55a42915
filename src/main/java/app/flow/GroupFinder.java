package app.flow;

import api.Edge2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;
import api.ValueMap;

/**
 * Groups the nodes that lie on common directed cycles (strongly connected components).
 */
public class GroupFinder {

	private GroupFinder() {
	}

	/**
	 * Stores a group key (an Integer) for every node; two nodes get the same key exactly when each
	 * can reach the other along the edge directions.
	 */
	public static void assignGroups(Graph2 graph, ValueMap keyOut) {
		int n = graph.nodeCount();
		// first pass: nodes in order of depth-first completion along out-edges
		Node2[] finished = new Node2[n];
		int finishedCount = 0;
		boolean[] visited = new boolean[n];
		Node2[] stack = new Node2[n];
		Edge2[] nextEdge = new Edge2[n];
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
					// A node finishes only after all nodes reachable from it are visited.
					finished[finishedCount++] = stack[--size];
				} else {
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
		// second pass: against the edge directions, latest finished first
		boolean[] assigned = new boolean[n];
		int group = 0;
		// The latest finished unassigned node lies in a group no unassigned group reaches. Walking
		// against edges from it therefore collects exactly its group, e.g. {a,b} for a->b, b->a,
		// b->c.
		for (int i = n - 1; i >= 0; i--) {
			Node2 root = finished[i];
			if (assigned[root.index()]) {
				continue;
			}
			// Keys count from 0 in the order of this pass.
			Integer key = Integer.valueOf(group++);
			int size = 0;
			assigned[root.index()] = true;
			stack[size++] = root;
			while (size > 0) {
				Node2 node = stack[--size];
				keyOut.set(node, key);
				for (Edge2 e = node.firstInEdge(); e != null; e = e.nextInEdge()) {
					if (!assigned[e.source().index()]) {
						assigned[e.source().index()] = true;
						stack[size++] = e.source();
					}
				}
			}
		}
	}
}
