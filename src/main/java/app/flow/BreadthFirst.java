package app.flow;

import api.Edge2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import api.ValueMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Breadth-first layering.
 */
public class BreadthFirst {

	private BreadthFirst() {
	}

	/**
	 * Layers the nodes reachable from the start nodes, following edges in both directions.
	 */
	public static NodeList2[] layers(Graph2 graph, NodeList2 start, ValueMap layerOut) {
		return layers(graph, start, false, layerOut);
	}

	/**
	 * Layers the nodes reachable from the start nodes: the start nodes are layer 0, and each
	 * further layer holds the unvisited nodes next to the previous one (along out-edges only when
	 * directed). Each reached node's layer number is stored in layerOut.
	 */
	public static NodeList2[] layers(Graph2 graph, NodeList2 start, boolean directed,
			ValueMap layerOut) {
		// Arrays are indexed by node index, so indexes must lie in 0..nodeCount-1.
		boolean[] visited = new boolean[graph.nodeCount()];
		List result = new ArrayList();
		NodeList2 layer = new NodeList2();
		for (NodeCursor2 c = start.nodes(); c.ok(); c.next()) {
			Node2 node = c.node();
			// A start node listed twice enters layer 0 once.
			if (!visited[node.index()]) {
				visited[node.index()] = true;
				layer.add(node);
			}
		}
		// Stops when a layer adds no new node. Unreached nodes get no entry in layerOut.
		while (!layer.isEmpty()) {
			int number = result.size();
			result.add(layer);
			NodeList2 next = new NodeList2();
			for (NodeCursor2 c = layer.nodes(); c.ok(); c.next()) {
				Node2 node = c.node();
				layerOut.setInt(node, number);
				for (Edge2 e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
					// Nodes are marked when queued, so each lands in exactly one layer. E.g.
					// a->b->c starting at b gives [b],[a,c], or [b],[c] when directed.
					visit(e.target(), visited, next);
				}
				if (!directed) {
					for (Edge2 e = node.firstInEdge(); e != null; e = e.nextInEdge()) {
						visit(e.source(), visited, next);
					}
				}
			}
			layer = next;
		}
		return (NodeList2[]) result.toArray(new NodeList2[result.size()]);
	}

	private static void visit(Node2 node, boolean[] visited, NodeList2 next) {
		if (!visited[node.index()]) {
			visited[node.index()] = true;
			next.add(node);
		}
	}
}
