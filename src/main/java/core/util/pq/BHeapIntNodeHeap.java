/*
 * Adapts BinaryHeap to IntNodeHeap with Integer-boxed priorities, sized to the graph's node count.
 */
package core.util.pq;

import api.Node2;
import api.Graph2;

/**
 * A binary heap of the nodes of a graph with int priorities.
 */
public class BHeapIntNodeHeap extends BinaryHeap<Node2> implements IntNodeHeap {
	public BHeapIntNodeHeap(Graph2 graph) {
		super(graph.nodeCount());
	}

	public void add(Node2 node, int priority) {
		insert(node, priority);
	}

	public void decreasePriority(Node2 node, int priority) {
		// Decrease, increase and change all call update, which sifts both up and down, so the
		// direction of the change is never checked.
		update(node, priority);
	}

	public void increasePriority(Node2 node, int priority) {
		update(node, priority);
	}

	public void changePriority(Node2 node, int priority) {
		update(node, priority);
	}

	public int getPriority(Node2 node) {
		return (Integer) priorityOf(node);
	}

	public int getMinPriority() {
		return (Integer) minPriority();
	}
}
