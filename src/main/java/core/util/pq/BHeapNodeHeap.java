/*
 * Adapts BinaryHeap to NodeHeap for priority objects. Each priority is cast to Comparable and
 * ordered with compareTo, so all priorities must be mutually comparable.
 */
package core.util.pq;

import api.Node2;
import api.Graph2;

/**
 * A binary heap of the nodes of a graph with comparable priority objects.
 */
public class BHeapNodeHeap extends BinaryHeap<Node2> implements NodeHeap {
	public BHeapNodeHeap(Graph2 graph) {
		super(graph.nodeCount());
	}

	public void add(Node2 node, Object priority) {
		// A priority that is not Comparable fails here with ClassCastException.
		insert(node, (Comparable) priority);
	}

	public void decreasePriority(Node2 node, Object priority) {
		update(node, (Comparable) priority);
	}

	public void increasePriority(Node2 node, Object priority) {
		update(node, (Comparable) priority);
	}

	public void changePriority(Node2 node, Object priority) {
		update(node, (Comparable) priority);
	}

	public Object getPriority(Node2 node) {
		return priorityOf(node);
	}

	public Object getMinPriority() {
		return minPriority();
	}
}
