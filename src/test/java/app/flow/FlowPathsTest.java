/*
 * Exercises FlowPaths' shortest-path helpers on small directed graphs. It covers unit-length tree
 * building, relaxation with per-edge costs indexed by edge creation order, path extraction,
 * all-pairs ranges with a negative edge, detection of a negative cycle, and expandLevels
 * collecting the edges or nodes that lead into a selection. GraphUtils.booleanMap turns a boolean
 * array into a per-node flag map in node order.
 */
package app.flow;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.Edge2;
import api.EdgeList2;
import api.Graph2;
import api.Node2;
import api.NodeList2;
import java.util.List;
import org.junit.jupiter.api.Test;

class FlowPathsTest {

	@Test
	void shortestPathsOnSmallGraph() {
		// a->b, b->c, a->d, d->e, e->c
		Graph2 g = new Graph2();
		Node2[] n = new Node2[5];
		for (int i = 0; i < 5; i++) {
			n[i] = g.createNode();
		}
		Edge2[] e = {g.createEdge(n[0], n[1]), g.createEdge(n[1], n[2]), g.createEdge(n[0], n[3]),
				g.createEdge(n[3], n[4]), g.createEdge(n[4], n[2])};
		double[] dist = new double[5];
		FlowPaths.buildTree(g, n[0], true, dist);
		// Without costs, each edge counts 1: a reaches b and d in one step, and c and e in two.
		assertArrayEquals(new double[] {0, 1, 2, 1, 2}, dist);
		FlowPaths.relaxTree(g, n[0], true, new double[] {4, 1, 1, 1, 1}, dist);
		// Costs {4,1,1,1,1} follow edge order, so a→b costs 4 and b gets 4. c gets 3 through
		// a→d→e→c instead of 4+1 = 5 through b.
		assertArrayEquals(new double[] {0, 4, 3, 1, 2}, dist);
		// The path to c takes the cheaper route a→d, d→e, e→c, returned in order from source to
		// target.
		EdgeList2 path = FlowPaths.pathArcs(g, n[0], n[2], true, new double[] {4, 1, 1, 1, 1});
		assertEquals(List.of(e[2], e[3], e[4]), List.of(path.toArray()));

		double[][] all = new double[5][5];
		// With e→c costing −3, a→d→e→c costs 1+1−3 = −1, the value found in all[0][2]. The call
		// returns true because there is no negative cycle, and the graph keeps its 5 nodes and 5
		// edges.
		assertTrue(FlowPaths.computeRanges(g, true, new double[] {4, 1, 1, 1, -3}, all));
		assertEquals(-1.0, all[0][2]);
		assertEquals(5, g.nodeCount());
		assertEquals(5, g.edgeCount());

		g.createEdge(n[2], n[0]);
		// Edge c→a at cost 0 closes a→d→e→c→a with total 1+1−3+0 = −1, a negative cycle, so
		// labelCorrectingTree returns false.
		assertFalse(FlowPaths.labelCorrectingTree(g, n[0], true, new double[] {4, 1, 1, 1, -3, 0}, dist));
	}

	@Test
	void expandLevelsKeepsEveryShortestLayerEdgeIntoTheSelection() {
		// diamond s->a, s->b, a->t, b->t with only t selected
		Graph2 g = new Graph2();
		Node2 s = g.createNode();
		Node2 a = g.createNode();
		Node2 b = g.createNode();
		Node2 t = g.createNode();
		g.createEdge(s, a);
		Edge2 sb = g.createEdge(s, b);
		g.createEdge(a, t);
		g.createEdge(b, t);
		EdgeList2 edges = new EdgeList2();
		// Only t is selected and the limit of 10 is ample. Both s-to-t routes have length 2, so
		// all four edges of the diamond are kept.
		FlowPaths.expandLevels(g, s, GraphUtils.booleanMap(new boolean[] {false, false, false, true}), true, 10,
				edges, new NodeList2());
		assertEquals(4, edges.size());
		assertTrue(edges.contains(sb));
	}

	@Test
	void expandLevelsWithoutEdgeListKeepsTheNodesIntoTheSelection() {
		Graph2 g = new Graph2();
		Node2 s = g.createNode();
		Node2 a = g.createNode();
		Node2 t = g.createNode();
		g.createEdge(s, a);
		g.createEdge(a, t);
		NodeList2 nodes = new NodeList2();
		// With a null edge list, the nodes on the way into the selection are collected: s, a and
		// t.
		FlowPaths.expandLevels(g, s, GraphUtils.booleanMap(new boolean[] {false, false, true}), true, 10, null, nodes);
		assertEquals(3, nodes.size());
	}
}
