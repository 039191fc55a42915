/*
 * Checks that the organic layouter wrapper pulls apart a three-node chain whose boxes all start on
 * one spot, and stretches each edge toward the preferred length. The layout runs in place on the
 * box graph through its LayoutGraph wrapper, so the assertions read positions back from that same
 * graph.
 */
package com.intellij.openapi.graph.impl.layout.organic;

import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import app.layout.BoxGraph;
import app.layout.GraphGeometry;
import app.layout.bends.CoreOrganicLayouter;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class OrganicLayouterImplTest {

    @Test
    void spreadsAPathFromOnePointToThePreferredEdgeLength() {
        BoxGraph graph = new BoxGraph();
        Node2 a = graph.node(0, 0, 30, 30);
        Node2 b = graph.node(0, 0, 30, 30);
        Node2 c = graph.node(0, 0, 30, 30);
        graph.createEdge(a, b);
        graph.createEdge(b, c);
        OrganicLayouterImpl layouter = new OrganicLayouterImpl(new CoreOrganicLayouter());
        layouter.setPreferredEdgeLength(80);
        layouter.setActivateDeterministicMode(true);
        layouter.doLayout((LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class));
        assertFalse(graph.overlap(a, b) || graph.overlap(b, c) || graph.overlap(a, c));
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            // The delta of 40 accepts any edge length from 40 to 120 around the preferred 80.
            assertEquals(80, GraphGeometry.lengthOf(graph, edge), 40);
        }
    }
}
