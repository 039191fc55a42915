package app.flow;

import api.Edge2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;

/**
 * Numbers the nodes of a graph in topological order.
 */
public class Labeler {

	private Labeler() {
	}

	/**
	 * Gives every node a number 0..n-1 (stored at its index) such that each edge leads from a
	 * smaller to a larger number.
	 *
	 * @return false if the graph has a directed cycle; the numbers are then incomplete
	 */
	public static boolean topologicalOrder(Graph2 graph, int[] numOut) {
		int n = graph.nodeCount();
		int[] inDegree = new int[n];
		Node2[] ready = new Node2[n];
		int readyCount = 0;
		for (NodeCursor2 c = graph.nodes(); c.ok(); c.next()) {
			Node2 node = c.node();
			// The in-degree is taken as degree less childCount.
			inDegree[node.index()] = node.degree() - node.childCount();
			if (inDegree[node.index()] == 0) {
				ready[readyCount++] = node;
			}
		}
		int number = 0;
		// ready serves as the queue and grows during the loop. A node enters once, when its count
		// reaches 0.
		for (int i = 0; i < readyCount; i++) {
			Node2 node = ready[i];
			numOut[node.index()] = number++;
			for (Edge2 e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
				if (--inDegree[e.target().index()] == 0) {
					ready[readyCount++] = e.target();
				}
			}
		}
		// Nodes on or behind a cycle never reach 0, so fewer than n get numbers.
		return number == n;
	}
}
