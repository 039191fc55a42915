/*
 * A BinaryHeap over any objects with Integer-boxed priorities; a HashMap finds each element's
 * slot, so equal elements count as one.
 */
package core.util.pq;

/**
 * A binary heap of arbitrary objects, told apart by equals, with int priorities.
 */
public class IntObjectHeap extends BinaryHeap<Object> {
	public IntObjectHeap() {
		super(16);
	}

	public void add(Object element, int priority) {
		insert(element, priority);
	}

	public void decreasePriority(Object element, int priority) {
		// update sifts both ways, so all three change methods accept any new value.
		update(element, priority);
	}

	public void increasePriority(Object element, int priority) {
		update(element, priority);
	}

	public void changePriority(Object element, int priority) {
		update(element, priority);
	}

	public int getPriority(Object element) {
		return (Integer) priorityOf(element);
	}

	public int getMinPriority() {
		return (Integer) minPriority();
	}
}
