package com.intellij.openapi.graph.impl.layout.router;

import api.Edge2;
import api.Node2;
import app.geom.DoublePoint;
import app.layout.BoxGraph;
import app.layout.config.EdgeRouter;
import app.layout.config.OrthogonalPatternEdgeRouter2;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import org.junit.jupiter.api.Test;

import java.awt.geom.Rectangle2D;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OrthogonalRoutingTest {

    @Test
    void routesAroundTheBlockerWithAxisParallelSegments() {
        BoxGraph graph = new BoxGraph();
        Node2 a = graph.node(0, 0, 30, 30), b = graph.node(200, 0, 30, 30), blocker = graph.node(100, -20, 30, 40);
        Edge2 edge = graph.createEdge(a, b);
        new OrthogonalEdgeRouterImpl(new EdgeRouter()).doLayout((LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class));
        assertTrue(graph.isOrthogonal(edge));
        Object[] path = graph.getPath(edge).toArray();
        for (int i = 1; i < path.length; i++) {
            DoublePoint p = (DoublePoint) path[i - 1], q = (DoublePoint) path[i];
            assertFalse(new Rectangle2D.Double(100, -20, 30, 40).intersectsLine(p.x, p.y, q.x, q.y));
        }
        assertEquals(200, graph.getX(b));
        assertEquals(-20, graph.getY(blocker));
    }

    @Test
    void patternRouteHasAtMostTwoBends() {
        BoxGraph graph = new BoxGraph();
        Edge2 edge = graph.createEdge(graph.node(0, 0, 30, 30), graph.node(100, 100, 30, 30));
        new OrthogonalPatternEdgeRouterImpl(new OrthogonalPatternEdgeRouter2()).doLayout((LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class));
        assertTrue(graph.isOrthogonal(edge));
        assertTrue(graph.getPoints(edge).size() <= 2);
    }
}
