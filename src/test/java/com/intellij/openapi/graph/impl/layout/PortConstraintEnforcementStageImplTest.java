/*
 * Puts the source node below the target and sketches the source port above the source node's
 * centre. The configurator must read that sketch as a north constraint. The constraint is stored
 * under EdgeKeys.KEY_B, and a core layouter that resets the edge path runs inside the enforcement
 * stage. The source point must come back as (0, -15).
 */
package com.intellij.openapi.graph.impl.layout;

import api.CutCallback;
import api.Edge2;
import app.geom.DoublePoint;
import app.layout.BoxGraph;
import app.layout.CoreLayouter;
import app.layout.EdgeKeys;
import app.layout.GraphGeometry;
import app.layout.LayoutGraph2;
import app.layout.PortConstraintConfiguratorCore;
import app.layout.PortConstraintEnforcementCore;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.PortConstraint;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PortConstraintEnforcementStageImplTest {

    @Test
    void edgeLeavingTheTopKeepsItsPortOnTheNorthSide() {
        BoxGraph graph = new BoxGraph();
        Edge2 edge = graph.createEdge(graph.node(0, 100, 30, 30), graph.node(0, 0, 30, 30));
        // The negative y offset puts the sketched port above the node, which the configurator
        // reads as north.
        graph.setSourcePoint(edge, new DoublePoint(0, -15));
        LayoutGraph layoutGraph = (LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class);
        PortConstraint constraint = new PortConstraintConfiguratorImpl(new PortConstraintConfiguratorCore())
                .createPortConstraintFromSketch(layoutGraph, (Edge) GraphBase.wrap(edge, Edge.class), true, false);
        assertTrue(constraint.isAtNorth());

        CutCallback sourceConstraints = graph.createEdgeMap();
        // The edge map holds the inner constraint object, so the facade is unwrapped first.
        sourceConstraints.set(edge, GraphBase.unwrap(constraint, Object.class));
        graph.addDataProvider(EdgeKeys.KEY_B, sourceConstraints);
        PortConstraintEnforcementCore stage = new PortConstraintEnforcementCore();
        // Resetting the path drops the sketched port, so a restored source point afterwards shows
        // the stage enforced the constraint.
        stage.setCoreLayouter(new CoreLayouter() {
            public boolean canLayout(LayoutGraph2 g) {
                return true;
            }

            public void doLayout(LayoutGraph2 g) {
                GraphGeometry.resetPath(g, edge);
            }
        });
        new PortConstraintEnforcementStageImpl(stage).doLayout(layoutGraph);
        assertEquals(new DoublePoint(0, -15), graph.getSourcePoint(edge));
    }
}
