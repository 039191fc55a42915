package app.flow;

import api.BendIterator;
import api.DataProvider2;
import api.Edge2;
import api.EdgeList2;
import api.Graph2;
import api.LinkedNodeList;
import api.Node2;

import java.util.PriorityQueue;

/**
 * The k shortest paths between two nodes, following the edge directions. The paths need not be
 * simple; edge costs (read as doubles) must not be negative.
 */
public class LevelBuilder {

	/**
	 * The up to k cheapest paths from s to t, cheapest first, each an {@link EdgeList2}.
	 */
	public LinkedNodeList buildPaths(Graph2 graph, DataProvider2 cost, Node2 s, Node2 t, int k) {
		LinkedNodeList result = new LinkedNodeList();
		// Counts how often each node's walks were taken from the queue. At most k per node are
		// expanded.
		int[] settled = new int[graph.nodeCount()];
		PriorityQueue queue = new PriorityQueue();
		// The start walk has no edge, so for s == t the first path is empty.
		queue.add(new Walk(s, null, null, 0));
		// Ends after k paths to t, or with fewer once the queue runs empty.
		while (!queue.isEmpty() && settled[t.index()] < k) {
			Walk walk = (Walk) queue.poll();
			int i = walk.node.index();
			if (settled[i] >= k) {
				continue;
			}
			settled[i]++;
			if (walk.node == t) {
				result.add(walk.edges());
			}
			for (Edge2 e = walk.node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
				// Walks share their prefix through previous. There is no cycle check, so a walk
				// may repeat nodes and edges.
				queue.add(new Walk(e.target(), e, walk, walk.cost + cost.getDouble(e)));
			}
		}
		return result;
	}

	/**
	 * A cursor over the paths of {@link #buildPaths}.
	 */
	public BendIterator pathCursor(Graph2 graph, DataProvider2 cost, Node2 s, Node2 t, int k) {
		return buildPaths(graph, cost, s, t, k).cursor();
	}

	// a walk from s, kept as its last edge and the walk before it
	private static final class Walk implements Comparable {
		final Node2 node;
		final Edge2 edge;
		final Walk previous;
		final double cost;

		Walk(Node2 node, Edge2 edge, Walk previous, double cost) {
			this.node = node;
			this.edge = edge;
			this.previous = previous;
			this.cost = cost;
		}

		EdgeList2 edges() {
			EdgeList2 edges = new EdgeList2();
			// Follows previous links from the last edge back to the start walk.
			for (Walk w = this; w.edge != null; w = w.previous) {
				edges.push(w.edge);
			}
			return edges;
		}

		public int compareTo(Object other) {
			// Walks of equal cost come out in no fixed order.
			return Double.compare(cost, ((Walk) other).cost);
		}
	}
}
