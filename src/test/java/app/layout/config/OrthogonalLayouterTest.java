/*
 * Lays out the same generated graphs with EdgeRouter directly and through OrthogonalLayouter,
 * comparing edge paths and checking that every edge ends orthogonal. The threshold set on the
 * layouter decides whether the router handles the whole graph alone or the graph is routed in
 * patches. Afterwards the tests check that the node and edge counts are unchanged, that the router
 * reports its mode as 0 and that no selected-edges provider is left on the graph.
 */
package app.layout.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.EdgeCursor2;
import api.Node2;
import app.layout.BoxGraph;
import app.layout.CoreLayouter;

import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class OrthogonalLayouterTest {

    /** A 3x3 grid of 20x20 nodes 100 apart, edges to the right and downwards, plus one diagonal. */
    private static BoxGraph grid(boolean diagonal) {
        BoxGraph graph = new BoxGraph();
        Node2[] n = new Node2[9];
        for (int i = 0; i < 9; i++) {
            n[i] = graph.node(i % 3 * 100, i / 3 * 100, 20, 20);
        }
        for (int i = 0; i < 9; i++) {
            // Right edges come only from the first two columns (6) and down edges only from the
            // first two rows (6); with the diagonal that is 13 edges in all.
            if (i % 3 < 2) graph.createEdge(n[i], n[i + 1]);
            if (i < 6) graph.createEdge(n[i], n[i + 3]);
        }
        if (diagonal) graph.createEdge(n[0], n[8]);
        return graph;
    }

    @Test
    void belowTheThresholdTheRouterAloneDecides() {
        BoxGraph direct = grid(true), patched = grid(true);
        new EdgeRouter().doLayout(direct);
        new OrthogonalLayouter(new EdgeRouter()).doLayout(patched);
        // Both grids are built by the same calls, so walking their edge cursors side by side pairs
        // each edge with its twin; the paths are copied into lists so that equals compares the
        // points.
        for (EdgeCursor2 a = direct.edges(), b = patched.edges(); a.ok(); a.next(), b.next()) {
            assertEquals(new ArrayList(direct.getPath(a.edge())), new ArrayList(patched.getPath(b.edge())));
            assertTrue(direct.isOrthogonal(a.edge()));
        }
    }

    @Test
    void smallThresholdRoutesInPatches() {
        BoxGraph graph = grid(true);
        EdgeRouter router = new EdgeRouter();
        OrthogonalLayouter layouter = new OrthogonalLayouter(router);
        layouter.setThreshold(2);
        layouter.doLayout(graph);
        assertEquals(9, graph.nodeCount());
        assertEquals(13, graph.edgeCount());
        // After routing in patches the router is expected to report mode 0, and the graph to hold
        // no selected-edges provider.
        assertEquals(0, router.getRoutingMode());
        assertNull(graph.getDataProvider(CoreLayouter.SELECTED_EDGES));
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            assertTrue(graph.isOrthogonal(ec.edge()));
        }
    }

    @Test
    void layoutRunsWhenEveryNodeHasAnEdgeBetweenPartitions() {
        // 201 nodes in a row form two partitions; every node has an edge into the other one
        BoxGraph graph = new BoxGraph();
        Node2[] n = new Node2[201];
        for (int i = 0; i < n.length; i++) {
            n[i] = graph.node(i * 40, 0, 20, 20);
        }
        for (int i = 0; i < 100; i++) {
            graph.createEdge(n[i], n[i + 100]);
        }
        // The edges 0→100 up to 99→199, plus 0→200, make 101 edges; the counts after layout show
        // that no node or edge was added or left behind.
        graph.createEdge(n[0], n[200]);
        OrthogonalLayouter layouter = new OrthogonalLayouter(new EdgeRouter());
        layouter.setThreshold(2);
        layouter.doLayout(graph);
        assertEquals(201, graph.nodeCount());
        assertEquals(101, graph.edgeCount());
    }
}
