package app.flow;

import api.CutCallback;
import api.Edge2;
import api.EdgeList2;
import api.Graph2;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Minimum spanning trees.
 */
public class SpanningTrees {

	/**
	 * Only static helpers; no instances.
	 */
	private SpanningTrees() {
	}

	/**
	 * The edges of a minimum spanning forest (Kruskal), with the edge costs read as doubles from
	 * cost; edge directions are ignored.
	 */
	public static EdgeList2 minimum(Graph2 graph, final CutCallback cost) {
		Edge2[] edges = graph.getEdges();
		// Cheapest edges first, so each edge joining two components is the cheapest such edge.
		Arrays.sort(edges, new Comparator() {
			public int compare(Object a, Object b) {
				return Double.compare(cost.getDouble(a), cost.getDouble(b));
			}
		});
		int[] parent = new int[graph.nodeCount()];
		for (int i = 0; i < parent.length; i++) {
			parent[i] = i;
		}
		EdgeList2 tree = new EdgeList2();
		for (int i = 0; i < edges.length; i++) {
			int a = find(parent, edges[i].source().index());
			int b = find(parent, edges[i].target().index());
			// Self-loops and edges inside one component are skipped; a graph with k components
			// yields nodeCount - k edges.
			if (a != b) {
				parent[a] = b;
				tree.add(edges[i]);
			}
		}
		return tree;
	}

	private static int find(int[] parent, int i) {
		while (parent[i] != i) {
			// Path halving: every visited node skips to its grandparent, keeping trees shallow.
			parent[i] = parent[parent[i]];
			i = parent[i];
		}
		return i;
	}
}
