package app.algo;

import api.Edge2;
import api.EdgeCursor2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;

/**
 * Rooted trees.
 */
public class Trees {

	private Trees() {
	}

	/**
	 * A node without incoming edges, or else the first node.
	 */
	public static Node2 rootNode(Graph2 graph) {
		NodeCursor2 c = graph.nodes();
		// Taken before the loop, since the loop advances the cursor.
		Node2 first = c.ok() ? c.node() : null;
		for (; c.ok(); c.next()) {
			if (c.node().firstInEdge() == null) {
				return c.node();
			}
		}
		// Null only for an empty graph.
		return first;
	}

	/**
	 * Reverses the edges that point towards the root, so that in the tree (or forest part) around
	 * root every edge leads away from it.
	 */
	public static void rootAt(Graph2 graph, Node2 root) {
		// Sized by nodeCount because node indices run densely from 0; root must be in graph.
		boolean[] visited = new boolean[graph.nodeCount()];
		Node2[] queue = new Node2[graph.nodeCount()];
		int head = 0;
		int tail = 0;
		visited[root.index()] = true;
		queue[tail++] = root;
		while (head < tail) {
			Node2 node = queue[head++];
			// node.edges() is a snapshot, so reversing edges during the walk does not disturb it;
			// reversal keeps edge and node indices.
			for (EdgeCursor2 c = node.edges(); c.ok(); c.next()) {
				Edge2 e = c.edge();
				Node2 other = e.opposite(node);
				// Only edges that reach a new node are reversed; edges closing a cycle keep their
				// direction.
				if (!visited[other.index()]) {
					visited[other.index()] = true;
					queue[tail++] = other;
					if (e.target() == node) {
						graph.reverseEdge(e);
					}
				}
			}
		}
	}

	/**
	 * Whether the graph is a tree whose edges all lead away from one root.
	 */
	public static boolean isRootedTree(Graph2 graph) {
		// An empty graph fails here, since 0 is not -1.
		if (graph.edgeCount() != graph.nodeCount() - 1) {
			return false;
		}
		Node2 root = null;
		for (NodeCursor2 c = graph.nodes(); c.ok(); c.next()) {
			Node2 node = c.node();
			// Outgoing edges subtracted from all edges give the in-degree; a self-loop counts on
			// both sides.
			int inDegree = node.degree() - node.childCount();
			if (inDegree == 0) {
				if (root != null) {
					return false;
				}
				root = node;
			} else if (inDegree > 1) {
				return false;
			}
		}
		if (root == null) {
			return false;
		}
		// with one root, n-1 edges and in-degree 1 elsewhere, the graph is a tree if all is reached
		int reached = 0;
		Node2[] stack = new Node2[graph.nodeCount()];
		int size = 0;
		stack[size++] = root;
		while (size > 0) {
			Node2 node = stack[--size];
			reached++;
			for (Edge2 e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
				// Without a visited check: each node has at most one incoming edge, so it is
				// pushed at most once and the stack of size n fits.
				stack[size++] = e.target();
			}
		}
		// A cycle apart from the root is never reached, which shows up as a shortfall here.
		return reached == graph.nodeCount();
	}
}
