package api;

/**
 * A cursor over a snapshot of elements, so the walk is not disturbed when the graph or list changes
 * under it.
 */
class ArrayCursor implements BendIterator {

	private final Object[] elements;
	private int position;

	ArrayCursor(Object[] elements) {
		this.elements = elements;
	}

	public boolean hasNext2() {
		// Also false once retreat moves before the head, so a backward walk from rewindTail ends
		// at -1.
		return position >= 0 && position < elements.length;
	}

	public void advance() {
		position++;
	}

	public void retreat() {
		position--;
	}

	public void rewindHead() {
		position = 0;
	}

	public void rewindTail() {
		position = elements.length - 1;
	}

	public int size2() {
		return elements.length;
	}

	public Object current() {
		// Valid only while hasNext2 is true; outside 0 to length-1 the array access throws.
		return elements[position];
	}

	static final class Nodes extends ArrayCursor implements NodeCursor2 {
		Nodes(Object[] nodes) {
			super(nodes);
		}
	}

	static final class Edges extends ArrayCursor implements EdgeCursor2 {
		Edges(Object[] edges) {
			super(edges);
		}

		public Edge2 current() {
			return (Edge2) super.current();
		}
	}
}
