/*
 * Starts the organic layout on a three-node path, and while it runs asks for node 0's centre at
 * (400, 300). After stopAndWait and commitPositions, the layouter must report stopped. Each node's
 * centre in the graph must equal the centre the layouter reports.
 */
package com.intellij.openapi.graph.impl.layout.organic;

import api.Node2;
import app.layout.BoxGraph;
import app.layout.bends.CoreInteractiveOrganicLayouter;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class InteractiveOrganicLayouterImplTest {

    @Test
    void commitsTheCentresComputedOnTheLayoutThread() {
        BoxGraph graph = new BoxGraph();
        Node2[] nodes = {graph.node(0, 0, 30, 30), graph.node(50, 0, 30, 30), graph.node(0, 50, 30, 30)};
        graph.createEdge(nodes[0], nodes[1]);
        graph.createEdge(nodes[1], nodes[2]);
        InteractiveOrganicLayouterImpl layouter = new InteractiveOrganicLayouterImpl(new CoreInteractiveOrganicLayouter());
        layouter.startLayout((LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class));
        // This request is made while the layout is running.
        layouter.setCenter((Node) GraphBase.wrap(nodes[0], Node.class), 400, 300);
        // Waiting for the layout to stop before committing means the positions written to the
        // graph are final.
        layouter.stopAndWait();
        layouter.commitPositions();
        assertTrue(layouter.isStopped());
        for (int i = 0; i < nodes.length; i++) {
            Node node = (Node) GraphBase.wrap(nodes[i], Node.class);
            // Compares against the graph's own centre, so this checks that commitPositions wrote
            // each node back.
            assertEquals(layouter.getCenterX(node), graph.getCenter(nodes[i]).x, 1e-9);
            assertEquals(layouter.getCenterY(node), graph.getCenter(nodes[i]).y, 1e-9);
        }
    }
}
