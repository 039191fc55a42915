package app.util;

import api.Edge2;
import api.EdgeCursor2;
import api.EdgeList2;
import api.Graph2;
import api.Node2;

import java.util.ArrayList;
import java.util.List;

/**
 * Hides nodes and edges of a graph and brings them back. Hiding a node hides its edges with it.
 */
public class BendRecorder {

	private final Graph2 graph;
	private final List hiddenNodes = new ArrayList();
	private final List hiddenEdges = new ArrayList();

	public BendRecorder(Graph2 graph) {
		this.graph = graph;
	}

	public Graph2 getGraph() {
		return graph;
	}

	public void hide(Node2 node) {
		// a self-loop is in both lists, so each list is emptied from its head
		while (node.firstOutEdge() != null) {
			hide(node.firstOutEdge());
		}
		while (node.firstInEdge() != null) {
			hide(node.firstInEdge());
		}
		graph.hideNode(node);
		hiddenNodes.add(node);
	}

	public void hide(Edge2 edge) {
		graph.hideEdge(edge);
		hiddenEdges.add(edge);
	}

	/**
	 * Hides each edge of the list.
	 */
	public void record(EdgeList2 edges) {
		for (EdgeCursor2 c = edges.edges(); c.ok(); c.next()) {
			hide(c.edge());
		}
	}

	/**
	 * Brings back everything hidden here: the nodes first, then the edges.
	 */
	public void unhideAll() {
		// Nodes come back first, because an edge needs both ends in the graph.
		for (int i = 0; i < hiddenNodes.size(); i++) {
			graph.unhideNode((Node2) hiddenNodes.get(i));
		}
		for (int i = 0; i < hiddenEdges.size(); i++) {
			graph.unhideEdge((Edge2) hiddenEdges.get(i));
		}
		// Clearing afterwards makes a second call do nothing.
		hiddenNodes.clear();
		hiddenEdges.clear();
	}

	/**
	 * Unhides as well; it does not just forget the hidden elements.
	 */
	public void clear() {
		unhideAll();
	}
}
