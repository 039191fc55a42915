/*
 * Computes connected components of nodes with an iterative depth-first search. It also splits the
 * edges into biconnected components with a second iterative search, which keeps discovery times
 * and low points in explicit frame arrays instead of recursing. edgeComponents writes edge numbers
 * into a CutCallback, and toEdgeLists reads them back with the same count to gather each
 * component's edges.
 */
package app.flow;

import api.CutCallback;
import api.Edge2;
import api.EdgeCursor2;
import api.EdgeList2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;
import api.ValueMap;

/**
 * Connected and biconnected components; edge directions are ignored.
 */
public class Connectivity {

	private Connectivity() {
	}

	/**
	 * Splits the edges into biconnected components, numbered 0..count-1 in compOut; a self-loop
	 * forms a component of its own. The articulation points (nodes whose removal disconnects their
	 * component) get true in isArticulationOut.
	 *
	 * @return the number of components
	 */
	public static int edgeComponents(Graph2 graph, CutCallback compOut,
			ValueMap isArticulationOut) {
		// Frame arrays are indexed by stack depth, which never exceeds the node count, and each
		// non-loop edge is pushed on edgeStack at most once, so these sizes suffice.
		int n = graph.nodeCount();
		int[] discovery = new int[n];
		int[] low = new int[n];
		java.util.Arrays.fill(discovery, -1);
		Node2[] frameNode = new Node2[n];
		Edge2[] frameParentEdge = new Edge2[n];
		Edge2[][] frameEdges = new Edge2[n][];
		int[] framePosition = new int[n];
		Edge2[] edgeStack = new Edge2[graph.edgeCount()];
		int edgeTop = 0;
		int time = 0;
		int count = 0;
		for (NodeCursor2 c = graph.nodes(); c.ok(); c.next()) {
			Node2 root = c.node();
			if (discovery[root.index()] >= 0) {
				continue;
			}
			int rootChildren = 0;
			int top = 0;
			discovery[root.index()] = low[root.index()] = time++;
			frameNode[0] = root;
			frameParentEdge[0] = null;
			frameEdges[0] = edgesOf(root);
			framePosition[0] = 0;
			while (top >= 0) {
				Node2 v = frameNode[top];
				int vi = v.index();
				if (framePosition[top] < frameEdges[top].length) {
					Edge2 e = frameEdges[top][framePosition[top]++];
					// The parent edge is skipped by identity, not by its end node, so a parallel
					// edge back to the parent counts as a back edge.
					if (e == frameParentEdge[top]) {
						continue;
					}
					Node2 w = e.opposite(v);
					int wi = w.index();
					if (w == v) {
						// self-loops get their components below
						continue;
					}
					if (discovery[wi] < 0) {
						edgeStack[edgeTop++] = e;
						discovery[wi] = low[wi] = time++;
						if (top == 0) {
							rootChildren++;
						}
						top++;
						frameNode[top] = w;
						frameParentEdge[top] = e;
						frameEdges[top] = edgesOf(w);
						framePosition[top] = 0;
					} else if (discovery[wi] < discovery[vi]) {
						edgeStack[edgeTop++] = e;
						low[vi] = Math.min(low[vi], discovery[wi]);
					}
				} else {
					top--;
					if (top >= 0) {
						Node2 u = frameNode[top];
						int ui = u.index();
						low[ui] = Math.min(low[ui], low[vi]);
						// v cannot reach above u, so the edges stacked since tree edge u-v form
						// one component. For path a-b-c from a, c closes with low 2 >= 1, giving
						// {b-c} as component 0 and marking b; then b closes with low 1 >= 0,
						// giving {a-b}.
						if (low[vi] >= discovery[ui]) {
							Edge2 parentEdge = frameParentEdge[top + 1];
							Edge2 e;
							do {
								e = edgeStack[--edgeTop];
								compOut.setInt(e, count);
							} while (e != parentEdge);
							count++;
							if (top > 0) {
								isArticulationOut.setBool(u, true);
							}
						}
					}
				}
			}
			if (rootChildren > 1) {
				isArticulationOut.setBool(root, true);
			}
		}
		// Self-loops were skipped in the search, so each takes the next number here.
		for (EdgeCursor2 c = graph.edges(); c.ok(); c.next()) {
			if (c.edge().source() == c.edge().target()) {
				compOut.setInt(c.edge(), count++);
			}
		}
		return count;
	}

	/**
	 * A snapshot array lets a frame resume at its stored position.
	 */
	private static Edge2[] edgesOf(Node2 node) {
		Edge2[] edges = new Edge2[node.degree()];
		int i = 0;
		for (EdgeCursor2 c = node.edges(); c.ok(); c.next()) {
			edges[i++] = c.edge();
		}
		return edges;
	}

	/**
	 * The edges of each component, in the graph's edge order.
	 */
	public static EdgeList2[] toEdgeLists(Graph2 graph, CutCallback comp, int count) {
		EdgeList2[] lists = new EdgeList2[count];
		for (int i = 0; i < count; i++) {
			lists[i] = new EdgeList2();
		}
		for (EdgeCursor2 c = graph.edges(); c.ok(); c.next()) {
			// comp must give every edge a number in 0..count-1, as edgeComponents does.
			lists[comp.getInt(c.edge())].add(c.edge());
		}
		return lists;
	}

	/**
	 * Numbers the connected components 0..count-1 in compOut.
	 *
	 * @return the number of components
	 */
	public static int nodeComponents(Graph2 graph, ValueMap compOut) {
		// Nodes are marked when pushed, so each is pushed once; a node without edges forms its own
		// component.
		boolean[] visited = new boolean[graph.nodeCount()];
		Node2[] stack = new Node2[graph.nodeCount()];
		int count = 0;
		for (NodeCursor2 c = graph.nodes(); c.ok(); c.next()) {
			Node2 start = c.node();
			if (visited[start.index()]) {
				continue;
			}
			int size = 0;
			visited[start.index()] = true;
			stack[size++] = start;
			while (size > 0) {
				Node2 node = stack[--size];
				compOut.setInt(node, count);
				for (EdgeCursor2 ec = node.edges(); ec.ok(); ec.next()) {
					Node2 other = ec.edge().opposite(node);
					if (!visited[other.index()]) {
						visited[other.index()] = true;
						stack[size++] = other;
					}
				}
			}
			count++;
		}
		return count;
	}
}
