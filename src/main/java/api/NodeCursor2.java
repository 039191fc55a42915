/*
 * Gives node names to the cursor walk: node() casts current() to Node2, and each other default
 * forwards to a walk method.
 */
package api;

/**
 * A cursor over nodes.
 */
public interface NodeCursor2 extends BendIterator {

	default Node2 node() {
		return (Node2) current();
	}

	default int size() {
		return size2();
	}

	default void toFirst() {
		rewindHead();
	}

	default void toLast() {
		rewindTail();
	}

	default void prev() {
		retreat();
	}

	default boolean valid() {
		return ok();
	}
}
