package core.util.pq;

import api.Node2;

/**
 * A priority queue of nodes with int priorities that also gives the node of greatest priority and
 * moves a node's priority by one step. Each priority in use keeps a list of its nodes.
 */
public class ListIntNodeHeap extends TreeIntNodeHeap {
	public int size() {
		// Counts nodes, not priorities, because the map has one entry per node.
		return priorities.size();
	}

	public void increasePriority(Node2 node, int priority) {
		remove(node);
		add(node, priority);
	}

	public Node2 popMinNode() {
		return removeMin();
	}

	public Node2 popMaxNode() {
		// The earliest added node of the highest priority. Buckets are dropped once they empty.
		Node2 max = buckets.lastEntry().getValue().iterator().next();
		remove(max);
		return max;
	}

	public void incrementPriority(Node2 node) {
		increasePriority(node, getPriority(node) + 1);
	}

	public void decrementPriority(Node2 node) {
		decreasePriority(node, getPriority(node) - 1);
	}
}
