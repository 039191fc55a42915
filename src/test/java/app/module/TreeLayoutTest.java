/*
 * Runs the TreeLayout module on small GraphView graphs. It lays out a tree at two spacings and
 * compares how far apart the children end up. It also runs on a two-node cycle, where the module's
 * refusal must reach a listener as an ERROR event.
 */
package app.module;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import api.Node2;
import app.navigation.GraphView;

class TreeLayoutTest {

	@Test
	void treeModuleLaysOutTheTreeAndItsSpacingOptionChangesTheResult() {
		GraphView graph = new GraphView();
		Node2 root = graph.createNode();
		Node2 left = graph.createNode();
		Node2 right = graph.createNode();
		graph.createEdge(root, left);
		graph.createEdge(root, right);
		TreeLayout module = new TreeLayout();

		module.start(graph);
		// The distance between the two children is the x difference plus the y difference, so it
		// grows whichever axis the layout spreads them along.
		double narrow = Math.abs(graph.getX(right) - graph.getX(left)) + Math.abs(graph.getY(right) - graph.getY(left));
		assertNotEquals(graph.getY(root), graph.getY(left));

		module.getOptions().set("SPACING", 200);
		module.start(graph);
		double wide = Math.abs(graph.getX(right) - graph.getX(left)) + Math.abs(graph.getY(right) - graph.getY(left));
		assertTrue(wide > narrow, narrow + " -> " + wide);
	}

	@Test
	void aCycleIsRefusedAndTheRefusalReachesTheListener() {
		GraphView graph = new GraphView();
		Node2 a = graph.createNode();
		Node2 b = graph.createNode();
		graph.createEdge(a, b);
		graph.createEdge(b, a);
		TreeLayout module = new TreeLayout();
		List<Throwable> errors = new ArrayList<>();
		module.addListener(event -> {
			if (event.getType() == ModuleEvent.ERROR) errors.add(event.getFailure());
		});

		module.start(graph);
		// The failure is reported exactly once, and its message is the layout's own refusal.
		assertEquals(1, errors.size());
		assertEquals("May only be used with a tree.", errors.get(0).getMessage());
	}
}
