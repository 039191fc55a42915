/*
 * Builds small graphs, wraps them in PartitionGraph and checks the group graph it derives: the
 * group nodes, the members behind each, the root and the edges kept between groups. Each test sets
 * a style right after construction and reads the result straight away, so setting the style is
 * expected to do the partitioning.
 */
package app.layout.circular;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import api.Graph2;
import api.Node2;
import app.util.DataFactory;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class PartitionGraphTest {

	@Test
	void customGroupsGiveOneGroupNodePerKeyAndTheLargestAsRoot() {
		Graph2 g = new Graph2();
		Node2 n0 = g.createNode();
		Node2 n1 = g.createNode();
		Node2 n2 = g.createNode();
		g.createEdge(n0, n1);
		g.createEdge(n1, n2);
		g.createEdge(n2, n0);
		// n0 and n1 share key "A" and n2 has "B", so two group nodes are expected; the map is
		// registered under the data provider key that the custom style reads.
		Map<Object, Object> keys = new HashMap<>(Map.of(n0, "A", n1, "A", n2, "B"));
		g.addDataProvider(PartitionGraph.CUSTOM_GROUPS_KEY, DataFactory.createNodeMap(keys));

		PartitionGraph partition = new PartitionGraph(g);
		partition.setStyle(PartitionGraph.STYLE_CUSTOM);

		assertEquals(2, partition.nodeCount());
		Node2 groupA = partition.getRepresentative(n0);
		Node2 groupB = partition.getRepresentative(n2);
		assertSame(groupA, partition.getRepresentative(n1));
		assertEquals(2, partition.getGroup(groupA).size());
		assertEquals(1, partition.getGroup(groupB).size());
		// The root is the group with more members: A has two, B one.
		assertSame(groupA, partition.getRoot());
		// one group edge per direction; the spanning tree keeps one, directed away from the root
		assertEquals(1, partition.edgeCount());
		assertSame(groupA, partition.firstEdge().source());
	}

	@Test
	void cycleGroupsLinkASharedNodeOncePerCycle() {
		Graph2 g = new Graph2();
		// The shared node lies on both triangles, shared-a1-a2 and shared-b1-b2.
		Node2 shared = g.createNode();
		Node2 a1 = g.createNode();
		Node2 a2 = g.createNode();
		Node2 b1 = g.createNode();
		Node2 b2 = g.createNode();
		g.createEdge(shared, a1);
		g.createEdge(a1, a2);
		g.createEdge(a2, shared);
		g.createEdge(shared, b1);
		g.createEdge(b1, b2);
		g.createEdge(b2, shared);

		PartitionGraph partition = new PartitionGraph(g);
		partition.setStyle(PartitionGraph.STYLE_SINGLE_CYCLE);

		// the shared node and the two cycles: a tree of three group nodes
		assertEquals(3, partition.nodeCount());
		// Three group nodes joined as a tree need exactly two edges.
		assertEquals(2, partition.edgeCount());
	}
}
