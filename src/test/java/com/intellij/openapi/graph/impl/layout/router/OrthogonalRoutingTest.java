/*
 * Runs three orthogonal routers through their wrappers. The plain router must bend around a node
 * lying between source and target. A port-constraint stage must attach the source end to the top
 * of its node. The pattern router must stay within two bends. Each test builds a box graph, lays
 * it out in place through the LayoutGraph wrapper and reads the edge route back.
 */
package com.intellij.openapi.graph.impl.layout.router;

import api.CutCallback;
import api.Edge2;
import api.Node2;
import app.geom.DoublePoint;
import app.layout.BoxGraph;
import app.layout.EdgeKeys;
import app.layout.PortConstraintCore;
import app.layout.PortConstraintEnforcementCore;
import app.layout.config.EdgeRouter;
import app.layout.config.OrthogonalPatternEdgeRouter2;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.PortConstraintEnforcementStageImpl;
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
        // All three 30-by-30 boxes lie on y 0, and the blocker sits between a at x 0 and b at x
        // 200, so a straight edge would cross it.
        Node2 a = graph.node(0, 0, 30, 30), b = graph.node(200, 0, 30, 30), blocker = graph.node(100, 0, 30, 30);
        Edge2 edge = graph.createEdge(a, b);
        new OrthogonalEdgeRouterImpl(new EdgeRouter()).doLayout((LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class));
        assertTrue(graph.isOrthogonal(edge));
        Object[] path = graph.getPath(edge).toArray();
        // Consecutive path points form the route segments, and no two consecutive points may be
        // equal, so no segment has zero length.
        for (int i = 1; i < path.length; i++) {
            DoublePoint p = (DoublePoint) path[i - 1], q = (DoublePoint) path[i];
            assertFalse(p.equals(q));
            // the blocker widened by the minimum distance to nodes (10); its border may be used
            assertFalse(new Rectangle2D.Double(90.5, -9.5, 49, 49).intersectsLine(p.x, p.y, q.x, q.y));
        }
        // Routing must leave the nodes where they were: b and the blocker keep their coordinates.
        assertEquals(200, graph.getX(b));
        assertEquals(0, graph.getY(blocker));
    }

    @Test
    void enforcedPortTakesTheNextBendAlong() {
        BoxGraph graph = new BoxGraph();
        Edge2 edge = graph.createEdge(graph.node(0, 100, 40, 40), graph.node(200, 80, 40, 40));
        CutCallback sourceConstraints = graph.createEdgeMap();
        // The source constraint reaches the stage through an edge map registered under
        // EdgeKeys.KEY_B.
        sourceConstraints.set(edge, new PortConstraintCore(PortConstraintCore.NORTH, false));
        graph.addDataProvider(EdgeKeys.KEY_B, sourceConstraints);
        PortConstraintEnforcementCore stage = new PortConstraintEnforcementCore();
        stage.setCoreLayouter(new EdgeRouter());
        new PortConstraintEnforcementStageImpl(stage).doLayout((LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class));
        // Half the 40-pixel height above the source node's centre is the middle of its top side,
        // which matches the NORTH constraint.
        assertEquals(new DoublePoint(0, -20), graph.getSourcePoint(edge));
        assertTrue(graph.isOrthogonal(edge));
    }

    @Test
    void patternRouteHasAtMostTwoBends() {
        BoxGraph graph = new BoxGraph();
        Edge2 edge = graph.createEdge(graph.node(0, 0, 30, 30), graph.node(100, 100, 30, 30));
        new OrthogonalPatternEdgeRouterImpl(new OrthogonalPatternEdgeRouter2()).doLayout((LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class));
        assertTrue(graph.isOrthogonal(edge));
        // A count of two or fewer points limits the pattern route to at most two bends.
        assertTrue(graph.getPoints(edge).size() <= 2);
    }
}
