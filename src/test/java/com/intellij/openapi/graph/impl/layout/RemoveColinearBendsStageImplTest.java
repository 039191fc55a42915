/*
 * Nodes centred at (0, 0) and (150, 0) are joined by an edge with bends at (50, 0) and (100, 0).
 * Both bends lie on the straight line y = 0 between the centres, so the stage must remove both and
 * leave no points.
 */
package com.intellij.openapi.graph.impl.layout;

import api.Edge2;
import api.LinkedNodeList;
import app.geom.DoublePoint;
import app.layout.BoxGraph;
import app.layout.RemoveColinearBendsCore;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class RemoveColinearBendsStageImplTest {

    @Test
    void removesBendsOnAHorizontalEdge() {
        BoxGraph graph = new BoxGraph();
        Edge2 edge = graph.createEdge(graph.node(-15, -15, 30, 30), graph.node(135, -15, 30, 30));
        LinkedNodeList bends = new LinkedNodeList();
        bends.add(new DoublePoint(50, 0));
        bends.add(new DoublePoint(100, 0));
        graph.setPoints(edge, bends);
        new RemoveColinearBendsStageImpl(new RemoveColinearBendsCore()).doLayout((LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class));
        assertTrue(graph.getPoints(edge).isEmpty());
    }
}
