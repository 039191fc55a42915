/*
 * Exercises LinkedNodeList both as a java.util.List and through its own cursor, covering
 * insertion, reversal, sorting, cursor walks and ListIterator edits.
 */
package api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import org.junit.jupiter.api.Test;

class LinkedNodeListTest {

	@Test
	void addInsertReverseSortAndCursorWalk() {
		LinkedNodeList list = new LinkedNodeList(new Object[] {"a", "b", "c"});
		list.add("d");
		list.add(1, "x");
		assertEquals("[a,x,b,c,d]", list.toString());
		list.reverse();
		// After reverse the order is d, c, b, x, a, so index 3 holds x.
		assertEquals("x", list.nodeAt(3).getValue());
		list.sortBy(Comparator.naturalOrder());
		StringBuilder walk = new StringBuilder();
		for (BendIterator c = list.cursor(); c.ok(); c.next()) {
			walk.append(c.current());
		}
		assertEquals("abcdx", walk.toString());
		assertEquals(5, list.cursor().size2());
	}

	@Test
	void addAllAtIndexAndListIteratorStepBack() {
		LinkedNodeList list = new LinkedNodeList(new Object[] {"a", "b"});
		list.addAll(0, List.of("x", "y"));
		list.addAll(list.size(), List.of("z"));
		assertEquals("[x,y,a,b,z]", list.toString());
		ListIterator it = list.listIterator();
		it.next();
		// Calling next and then previous puts the cursor back before 'x', so remove deletes 'x',
		// the element previous just returned.
		it.previous();
		it.remove();
		assertEquals("y", it.next());
		while (it.hasNext()) {
			it.next();
		}
		it.add("w");
		// ListIterator.add inserts before the cursor, so previous returns 'w', and set then
		// replaces it with 'v'.
		assertEquals("w", it.previous());
		it.set("v");
		assertEquals("[y,a,b,z,v]", list.toString());
	}
}
