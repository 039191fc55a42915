package api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Comparator;
import org.junit.jupiter.api.Test;

class LinkedNodeListTest {

	@Test
	void addInsertReverseSortAndCursorWalk() {
		LinkedNodeList list = new LinkedNodeList(new Object[] {"a", "b", "c"});
		list.add("d");
		list.add(1, "x");
		assertEquals("[a,x,b,c,d]", list.toString());
		list.reverse();
		assertEquals("x", list.nodeAt(3).getValue());
		list.sortBy(Comparator.naturalOrder());
		StringBuilder walk = new StringBuilder();
		for (BendIterator c = list.cursor(); c.ok(); c.next()) {
			walk.append(c.current());
		}
		assertEquals("abcdx", walk.toString());
		assertEquals(5, list.cursor().size2());
	}
}
