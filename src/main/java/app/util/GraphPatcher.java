package app.util;

import api.Edge2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;
import api.ValueMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows and hides the partitions of a graph. Each node belongs to the partition whose id the map
 * gives it (ids are compared with equals). When nodes come back, so do the hidden edges whose two
 * ends are both in the graph again.
 */
public class GraphPatcher {

	private final Graph2 graph;
	private final ValueMap partitionIds;
	private final List hiddenNodes = new ArrayList();
	private final List hiddenEdges = new ArrayList();

	public GraphPatcher(Graph2 graph, ValueMap partitionIds) {
		this.graph = graph;
		this.partitionIds = partitionIds;
	}

	/**
	 * Hides every node.
	 */
	public void prepareAll() {
		for (NodeCursor2 c = graph.nodes(); c.ok(); c.next()) {
			hideNode(c.node());
		}
	}

	public void init() {
		prepareAll();
	}

	/**
	 * Brings back every hidden node and edge.
	 */
	public void restoreAll() {
		for (int i = 0; i < hiddenNodes.size(); i++) {
			Node2 node = (Node2) hiddenNodes.get(i);
			// A node whose graph is not null is already back and is not unhidden again.
			if (node.getGraph() == null) {
				graph.unhideNode(node);
			}
		}
		hiddenNodes.clear();
		unhideEdges();
	}

	public void unhideAll() {
		restoreAll();
	}

	/**
	 * Shows the partition with the given id and hides all others.
	 */
	public void select(Object id) {
		for (NodeCursor2 c = graph.nodes(); c.ok(); c.next()) {
			// id must not be null. Nodes with no partition id are hidden too.
			if (!id.equals(partitionIds.get(c.node()))) {
				hideNode(c.node());
			}
		}
		// Release runs after hiding, so nodes of this partition hidden earlier come back as well.
		release(id);
	}

	public void isolate(Object id) {
		select(id);
	}

	/**
	 * Hides the partition with the given id.
	 */
	public void prepare(Object id) {
		for (NodeCursor2 c = graph.nodes(); c.ok(); c.next()) {
			if (id.equals(partitionIds.get(c.node()))) {
				hideNode(c.node());
			}
		}
	}

	public void restore(Object id) {
		prepare(id);
	}

	/**
	 * Brings back the partition with the given id.
	 */
	public void release(Object id) {
		for (int i = 0; i < hiddenNodes.size(); i++) {
			Node2 node = (Node2) hiddenNodes.get(i);
			if (id.equals(partitionIds.get(node))) {
				// Stepping back keeps the element that slides into slot i from being skipped.
				hiddenNodes.remove(i--);
				if (node.getGraph() == null) {
					graph.unhideNode(node);
				}
			}
		}
		unhideEdges();
	}

	private void hideNode(Node2 node) {
		// a self-loop is in both lists, so each list is emptied from its head
		while (node.firstOutEdge() != null) {
			// Each edge is recorded before it is hidden. Hiding it removes it from the node's
			// lists, which ends the loop.
			hiddenEdges.add(node.firstOutEdge());
			graph.hideEdge(node.firstOutEdge());
		}
		while (node.firstInEdge() != null) {
			hiddenEdges.add(node.firstInEdge());
			graph.hideEdge(node.firstInEdge());
		}
		graph.hideNode(node);
		hiddenNodes.add(node);
	}

	// brings back the hidden edges whose two ends are in the graph
	private void unhideEdges() {
		for (int i = 0; i < hiddenEdges.size(); i++) {
			Edge2 edge = (Edge2) hiddenEdges.get(i);
			// An edge with an end still hidden stays in the list until a later call brings that
			// end back.
			if (edge.getGraph() == null && edge.source().getGraph() == graph
					&& edge.target().getGraph() == graph) {
				graph.unhideEdge(edge);
				// Stepping back keeps the next edge from being skipped after the removal.
				hiddenEdges.remove(i--);
			}
		}
	}
}
