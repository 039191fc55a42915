/*
 * Checks that the shuffle layouter wrapper pushes two 30-by-30 boxes that start on one spot at
 * least the minimal node distance apart.
 */
package com.intellij.openapi.graph.impl.layout.organic;

import api.Node2;
import app.layout.BoxGraph;
import app.layout.bends.CoreShuffleLayouter;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class ShuffleLayouterImplTest {

    @Test
    void pushesTwoNodesOnOneSpotTheMinimalDistanceApart() {
        BoxGraph graph = new BoxGraph();
        Node2 a = graph.node(0, 0, 30, 30);
        Node2 b = graph.node(0, 0, 30, 30);
        ShuffleLayouterImpl layouter = new ShuffleLayouterImpl(new CoreShuffleLayouter());
        layouter.setMinimalNodeDistance(10);
        layouter.doLayout((LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class));
        // The gap is the larger of the x and y offsets between the boxes minus the box size 30.
        // For example, boxes at x 0 and 45 on one row give a gap of 15.
        double gap = Math.max(Math.max(graph.getX(b) - graph.getX(a), graph.getX(a) - graph.getX(b)),
                Math.max(graph.getY(b) - graph.getY(a), graph.getY(a) - graph.getY(b))) - 30;
        // The 1e-9 slack lets a gap of exactly 10 pass despite floating-point rounding.
        assertTrue(gap >= 10 - 1e-9, "gap " + gap);
    }
}
