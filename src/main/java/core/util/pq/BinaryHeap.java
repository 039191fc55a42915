package core.util.pq;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A binary min-heap of elements with comparable priorities, each element held once. The slot of
 * each element in the heap array is kept in a map, so an element's priority can be changed, and
 * the element removed, in logarithmic time. getMin() of an empty heap is null.
 */
public class BinaryHeap<E> {
	private Object[] elements;
	private Comparable[] priorities;
	private int size;
	/**
	 * Maps each element to its slot in the arrays, with elements told apart by equals and
	 * hashCode. Only place() writes it, so every move of an element keeps the map in step.
	 */
	private final Map<Object, Integer> slots = new HashMap<>();

	protected BinaryHeap(int capacity) {
		// At least one slot, so the doubling in insert never turns a zero-length array into
		// another zero-length one.
		elements = new Object[Math.max(capacity, 1)];
		priorities = new Comparable[elements.length];
	}

	public boolean isEmpty() {
		return size == 0;
	}

	public int size() {
		return size;
	}

	public boolean contains(E element) {
		return slots.containsKey(element);
	}

	public E getMin() {
		return (E) elements[0];
	}

	public E removeMin() {
		E min = getMin();
		removeAt(0);
		return min;
	}

	public void remove(E element) {
		removeAt(slots.get(element));
	}

	public void clear() {
		Arrays.fill(elements, 0, size, null);
		Arrays.fill(priorities, 0, size, null);
		size = 0;
		slots.clear();
	}

	/**
	 * Empties the heap and gives up its storage.
	 */
	public void dispose() {
		clear();
		elements = new Object[1];
		priorities = new Comparable[1];
	}

	protected void insert(E element, Comparable priority) {
		if (size == elements.length) {
			// Doubles the capacity: a full heap of 16 grows to 32.
			elements = Arrays.copyOf(elements, 2 * size);
			priorities = Arrays.copyOf(priorities, 2 * size);
		}
		place(size, element, priority);
		siftUp(size++);
	}

	/**
	 * Gives the element a new priority, lower or higher, and moves it to its place.
	 */
	protected void update(E element, Comparable priority) {
		int slot = slots.get(element);
		priorities[slot] = priority;
		// The new priority may be lower or higher. siftUp returns where the element stopped, and
		// siftDown then moves it on if it did not rise.
		siftDown(siftUp(slot));
	}

	protected Comparable priorityOf(E element) {
		return priorities[slots.get(element)];
	}

	protected Comparable minPriority() {
		return priorities[0];
	}

	private void removeAt(int slot) {
		slots.remove(elements[slot]);
		size--;
		// The last element fills the gap unless the removed one was itself last, and it may need
		// to move up or down.
		if (slot < size) {
			place(slot, elements[size], priorities[size]);
			siftDown(siftUp(slot));
		}
		// The slot just past the end is cleared so it keeps no reference.
		elements[size] = null;
		priorities[size] = null;
	}

	private int siftUp(int slot) {
		Object element = elements[slot];
		Comparable priority = priorities[slot];
		// Ties stop the climb, because only a strictly smaller priority passes its parent.
		while (slot > 0 && priority.compareTo(priorities[(slot - 1) / 2]) < 0) {
			int parent = (slot - 1) / 2;
			place(slot, elements[parent], priorities[parent]);
			slot = parent;
		}
		place(slot, element, priority);
		return slot;
	}

	private void siftDown(int slot) {
		Object element = elements[slot];
		Comparable priority = priorities[slot];
		for (int child = 2 * slot + 1; child < size; child = 2 * slot + 1) {
			if (child + 1 < size && priorities[child + 1].compareTo(priorities[child]) < 0) {
				child++;
			}
			if (priorities[child].compareTo(priority) >= 0) {
				break;
			}
			place(slot, elements[child], priorities[child]);
			slot = child;
		}
		place(slot, element, priority);
	}

	private void place(int slot, Object element, Comparable priority) {
		elements[slot] = element;
		priorities[slot] = priority;
		slots.put(element, slot);
	}
}
