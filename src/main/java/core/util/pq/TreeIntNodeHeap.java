package core.util.pq;

import api.Node2;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeMap;

/**
 * A priority queue of nodes with int priorities, held in a search tree of buckets, one bucket per
 * priority in use. Nodes of equal priority come out in the order they went in.
 */
public class TreeIntNodeHeap implements IntNodeHeap {
	/**
	 * One insertion-ordered bucket per priority in use. remove drops a bucket once it empties, so
	 * firstEntry always has a node.
	 */
	final TreeMap<Integer, LinkedHashSet<Node2>> buckets = new TreeMap<>();
	/**
	 * Each node's current priority, used to find its bucket.
	 */
	final Map<Node2, Integer> priorities = new HashMap<>();

	public boolean isEmpty() {
		return priorities.isEmpty();
	}

	public boolean contains(Node2 node) {
		return priorities.containsKey(node);
	}

	public void add(Node2 node, int priority) {
		priorities.put(node, priority);
		buckets.computeIfAbsent(priority, key -> new LinkedHashSet<>()).add(node);
	}

	public void remove(Node2 node) {
		Integer priority = priorities.remove(node);
		LinkedHashSet<Node2> bucket = buckets.get(priority);
		bucket.remove(node);
		if (bucket.isEmpty()) {
			buckets.remove(priority);
		}
	}

	public Node2 getMin() {
		// An empty queue gives null.
		return buckets.isEmpty() ? null : buckets.firstEntry().getValue().iterator().next();
	}

	public Node2 removeMin() {
		Node2 min = getMin();
		remove(min);
		return min;
	}

	/**
	 * Removing and re-adding puts the node last among the nodes of its new priority, even if the
	 * priority is unchanged.
	 */
	public void decreasePriority(Node2 node, int priority) {
		remove(node);
		add(node, priority);
	}

	public int getPriority(Node2 node) {
		return priorities.get(node);
	}

	public void clear() {
		buckets.clear();
		priorities.clear();
	}

	public void dispose() {
		clear();
	}
}
