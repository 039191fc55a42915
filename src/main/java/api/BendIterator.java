package api;

/**
 * A cursor over a sequence. The seven abstract members are the walk that {@link LinkedNodeList}'s
 * own cursor implements; the defaults give the ok/current/next form of the same walk.
 */
public interface BendIterator {

	boolean hasNext2();

	void advance();

	void retreat();

	void rewindHead();

	void rewindTail();

	int size2();

	Object current();

	default boolean ok() {
		return hasNext2();
	}

	default boolean hasNext() {
		return hasNext2();
	}

	/**
	 * Returns the current element and moves on to the next one.
	 */
	default Object next() {
		// The value is read before advancing, so at the last element next returns it and leaves
		// the cursor past the end.
		Object value = current();
		advance();
		return value;
	}
}
