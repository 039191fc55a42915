/*
 * Tests that removing a node between the pre and post events also removes its incident edges,
 * closes up the indices and reports the events in a fixed order. It then checks that reinserting
 * the node and its edges restores links, indices and map values.
 */
package api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class Graph2Test {

	@Test
	void removeAndReinsertNodeKeepsIndicesMapsAndReportsEvents() {
		Graph2 g = new Graph2();
		List<Object> events = new ArrayList<>();
		g.addGraphListener(e -> {
			events.add(e.getType());
			events.add(e.getData());
		});
		Node2[] n = new Node2[5];
		for (int i = 0; i < 5; i++) {
			n[i] = g.createNode();
		}
		Edge2 e0 = g.createEdge(n[0], n[1]);
		Edge2 e1 = g.createEdge(n[1], n[2]);
		g.createEdge(n[2], n[3]);
		g.createEdge(n[3], n[4]);
		g.createEdge(n[4], n[0]);
		ValueMap nodeMap = g.createNodeMap();
		CutCallback edgeMap = g.createEdgeMap();
		nodeMap.setInt(n[1], 7);
		edgeMap.setDouble(e1, 2.5);

		events.clear();
		g.firePreEvent();
		g.removeNode(n[1]);
		g.firePostEvent();
		// The list alternates event type and data, with e1 reported before e0. Null data is mapped
		// to '-' because List.of rejects nulls.
		assertEquals(List.of((byte) 12, "-", (byte) 5, e1, (byte) 5, e0, (byte) 3, n[1], (byte) 13, "-"),
				events.stream().map(x -> x == null ? "-" : x).toList());
		assertEquals(4, g.nodeCount());
		assertEquals(3, g.edgeCount());
		assertNull(n[1].getGraph());
		// Indices close up after the removal: n[2] moves from 2 to 1, and n[4] moves from 4 to 3.
		assertEquals(1, n[2].index());
		assertEquals(3, n[4].index());

		g.reInsertNode(n[1]);
		g.reInsertEdge(e0);
		g.reInsertEdge(e1);
		assertEquals(5, g.nodeCount());
		assertEquals(5, g.edgeCount());
		// The reinserted node goes to the end at index 4, not back to its old index 1.
		assertEquals(4, n[1].index());
		for (int i = 0; i < g.edgeCount(); i++) {
			assertEquals(i, g.getEdges()[i].index());
		}
		assertSame(e1, n[1].firstOutEdge());
		assertSame(e0, n[1].firstInEdge());
		assertSame(n[1], e0.target());
		assertEquals(7, nodeMap.getInt(n[1]));
		assertEquals(2.5, edgeMap.getDouble(e1));
		// Entries 10 to 15 come from the three reinsertions, each a type followed by the element.
		assertEquals(List.of((byte) 6, n[1], (byte) 7, e0, (byte) 7, e1), events.subList(10, 16));
	}
}
