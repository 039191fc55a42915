package core.util.pq;

import api.Node2;

/**
 * A priority queue of nodes with int priorities; the node of least priority comes first.
 */
public interface IntNodeHeap {
	boolean isEmpty();

	boolean contains(Node2 node);

	void add(Node2 node, int priority);

	Node2 removeMin();

	Node2 getMin();

	/**
	 * Gives a node already in the queue a new priority.
	 */
	void decreasePriority(Node2 node, int priority);

	void clear();

	int getPriority(Node2 node);

	void dispose();
}
