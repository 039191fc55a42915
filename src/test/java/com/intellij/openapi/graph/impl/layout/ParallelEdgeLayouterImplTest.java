/*
 * Two edges join the same pair of 30x30 nodes, 200 apart on one row. With a line distance of 10,
 * the layouter must put their source points 10 apart vertically. Each edge must stay horizontal,
 * with its source y equal to its target y.
 */
package com.intellij.openapi.graph.impl.layout;

import api.Edge2;
import api.Node2;
import app.geom.DoublePoint;
import app.layout.BoxGraph;
import app.layout.ParallelEdgeLayouterCore;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ParallelEdgeLayouterImplTest {

    @Test
    void givesParallelEdgesPathsTheLineDistanceApart() {
        BoxGraph graph = new BoxGraph();
        Node2 a = graph.node(0, 0, 30, 30), b = graph.node(200, 0, 30, 30);
        Edge2 first = graph.createEdge(a, b), second = graph.createEdge(a, b);
        ParallelEdgeLayouterImpl layouter = new ParallelEdgeLayouterImpl(new ParallelEdgeLayouterCore());
        layouter.setLineDistance(10);
        layouter.doLayout((LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class));
        // The points are absolute, so the edges can be compared with each other directly.
        DoublePoint p = graph.getSourcePointAbs(first), q = graph.getSourcePointAbs(second);
        DoublePoint r = graph.getTargetPointAbs(first), s = graph.getTargetPointAbs(second);
        assertEquals(10, Math.abs(p.y - q.y), 1e-9);
        assertEquals(p.y, r.y, 1e-9);
        assertEquals(q.y, s.y, 1e-9);
    }
}
