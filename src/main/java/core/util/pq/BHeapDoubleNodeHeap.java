/*
 * Adapts BinaryHeap to DoubleNodeHeap, boxing each double priority so that BinaryHeap compares
 * Double objects.
 */
package core.util.pq;

import api.Node2;
import api.Graph2;

/**
 * A binary heap of the nodes of a graph with double priorities.
 */
public class BHeapDoubleNodeHeap extends BinaryHeap<Node2> implements DoubleNodeHeap {
	public BHeapDoubleNodeHeap(Graph2 graph) {
		super(graph.nodeCount());
	}

	public void add(Node2 node, double priority) {
		insert(node, priority);
	}

	public void decreasePriority(Node2 node, double priority) {
		// All three priority changes call update, which sifts both ways, so any new value is
		// accepted.
		update(node, priority);
	}

	public void increasePriority(Node2 node, double priority) {
		update(node, priority);
	}

	public void changePriority(Node2 node, double priority) {
		update(node, priority);
	}

	public double getPriority(Node2 node) {
		return (Double) priorityOf(node);
	}

	public double getMinPriority() {
		// On an empty heap, slot 0 holds null and unboxing it throws NullPointerException.
		return (Double) minPriority();
	}
}
