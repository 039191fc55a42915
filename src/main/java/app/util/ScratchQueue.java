/*
 * The queue is a ring buffer with a head index and a size: element n sits at (head + n) % length.
 * When the buffer is full, put doubles it and unrolls the elements in order from index 0.
 */
package app.util;

/**
 * A first-in first-out queue in a growing ring buffer. It holds null elements too.
 */
public class ScratchQueue {

	private Object[] elements;
	private int head;
	private int size;

	public ScratchQueue(int capacity) {
		elements = new Object[Math.max(capacity, 1)];
	}

	public void put(Object element) {
		if (size == elements.length) {
			Object[] grown = new Object[elements.length * 2];
			for (int i = 0; i < size; i++) {
				// For example, with length 4 and head 3, the elements come from slots 3, 0, 1, 2
				// and land in slots 0 to 3.
				grown[i] = elements[(head + i) % elements.length];
			}
			elements = grown;
			head = 0;
		}
		elements[(head + size) % elements.length] = element;
		size++;
	}

	public void append(Object element) {
		put(element);
	}

	/**
	 * Removes and returns the first element.
	 */
	public Object take() {
		Object element = elements[head];
		// Clearing the slot drops the queue's reference to the element.
		elements[head] = null;
		head = (head + 1) % elements.length;
		size--;
		return element;
	}

	public Object poll() {
		return take();
	}

	public Object peek() {
		return elements[head];
	}

	public boolean isEmpty() {
		return size == 0;
	}

	public int size() {
		return size;
	}

	public void clear() {
		while (size > 0) {
			take();
		}
	}
}
