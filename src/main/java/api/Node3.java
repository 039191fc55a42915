package api;

/**
 * A cell of a {@link LinkedNodeList}: holds one value and links to its neighbours.
 */
public class Node3 {

	/**
	 * No setter in this class changes the links; only code in this package sets them.
	 */
	Node3 next;
	Node3 prev;
	Object value;

	public Node3(Object value) {
		this.value = value;
	}

	public Node3 next() {
		return next;
	}

	public Object getValue() {
		return value;
	}

	public Object value() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
