package core.util.pq;

import api.Graph2;
import api.Node2;

import java.util.Arrays;

/**
 * A priority queue of the nodes of a graph with int priorities, held in arrays indexed by node
 * index. Adding and changing take constant time, finding the minimum a scan over the nodes; this
 * suits queues that hold most nodes of a dense graph. The graph must not change while in use.
 */
public class ArrayIntNodeHeap implements IntNodeHeap {
	/**
	 * Slot i holds the node with index i while it is queued and null otherwise. contains and
	 * getMin look only at this array.
	 */
	private Node2[] nodes;
	/**
	 * A slot keeps its old value after remove. getMin never reads it, because it skips null nodes.
	 */
	private int[] priorities;
	/**
	 * Counted by add and remove, not from the arrays, so isEmpty takes constant time.
	 */
	private int size;

	public ArrayIntNodeHeap(Graph2 graph) {
		// Sized by the node count at construction. A node whose index is at or past that count
		// throws ArrayIndexOutOfBoundsException.
		nodes = new Node2[graph.nodeCount()];
		priorities = new int[nodes.length];
	}

	public boolean isEmpty() {
		return size == 0;
	}

	public boolean contains(Node2 node) {
		// This is an identity test, so an empty slot and a different node at that index both give
		// false.
		return nodes[node.index()] == node;
	}

	public void add(Node2 node, int priority) {
		nodes[node.index()] = node;
		priorities[node.index()] = priority;
		size++;
	}

	public void remove(Node2 node) {
		nodes[node.index()] = null;
		size--;
	}

	public Node2 getMin() {
		int min = -1;
		for (int i = 0; i < nodes.length; i++) {
			// Strict less-than keeps the first minimum found, so ties go to the lowest index. For
			// example, priorities 5, 3, 3 at indices 0 to 2 give index 1.
			if (nodes[i] != null && (min < 0 || priorities[i] < priorities[min])) {
				min = i;
			}
		}
		// Returns null when no node is queued.
		return min < 0 ? null : nodes[min];
	}

	public Node2 removeMin() {
		Node2 min = getMin();
		remove(min);
		return min;
	}

	public void decreasePriority(Node2 node, int priority) {
		// Only the stored value changes. No reordering is needed, because getMin rescans every
		// slot; that is why decrease, increase and change do the same thing.
		priorities[node.index()] = priority;
	}

	public void increasePriority(Node2 node, int priority) {
		priorities[node.index()] = priority;
	}

	public void changePriority(Node2 node, int priority) {
		priorities[node.index()] = priority;
	}

	public int getPriority(Node2 node) {
		return priorities[node.index()];
	}

	public void clear() {
		// Priorities are left as they are, and add overwrites a slot before it can be read again.
		Arrays.fill(nodes, null);
		size = 0;
	}

	/**
	 * Empties the queue and gives up its arrays.
	 */
	public void dispose() {
		// After this, any call that indexes by node throws ArrayIndexOutOfBoundsException; isEmpty
		// still works.
		nodes = new Node2[0];
		priorities = new int[0];
		size = 0;
	}
}
