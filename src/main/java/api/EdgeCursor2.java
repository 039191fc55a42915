/*
 * Narrows the cursor walk to edges: current() returns Edge2, and the defaults give other names for
 * the same steps.
 */
package api;

/**
 * A cursor over edges.
 */
public interface EdgeCursor2 extends BendIterator {

	Edge2 current();

	default Edge2 edge() {
		return current();
	}

	default int size() {
		return size2();
	}

	default void toFirst() {
		rewindHead();
	}

	default boolean valid() {
		return ok();
	}
}
