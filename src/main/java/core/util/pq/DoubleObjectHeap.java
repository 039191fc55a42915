/*
 * A BinaryHeap over any objects with Double-boxed priorities; elements are found through a
 * HashMap, so equals and hashCode decide which elements are the same.
 */
package core.util.pq;

/**
 * A binary heap of arbitrary objects, told apart by equals, with double priorities.
 */
public class DoubleObjectHeap extends BinaryHeap<Object> {
	public DoubleObjectHeap() {
		// Starts with 16 slots and doubles the arrays when they are full.
		super(16);
	}

	public void add(Object element, double priority) {
		insert(element, priority);
	}

	public void decreasePriority(Object element, double priority) {
		update(element, priority);
	}

	public void increasePriority(Object element, double priority) {
		update(element, priority);
	}

	public void changePriority(Object element, double priority) {
		update(element, priority);
	}

	public double getPriority(Object element) {
		return (Double) priorityOf(element);
	}

	public double getMinPriority() {
		// On an empty heap, priorities[0] is null and unboxing it throws.
		return (Double) minPriority();
	}
}
