package core.util.pq;

import api.Node2;

/**
 * A priority queue of nodes with comparable priority objects; the node of least priority comes
 * first.
 */
public interface NodeHeap {
	boolean isEmpty();

	int size();

	boolean contains(Node2 node);

	void add(Node2 node, Object priority);

	Node2 removeMin();

	Node2 getMin();

	/**
	 * Gives a node already in the queue a new priority object.
	 */
	void decreasePriority(Node2 node, Object priority);

	void clear();

	Object getPriority(Node2 node);
}
