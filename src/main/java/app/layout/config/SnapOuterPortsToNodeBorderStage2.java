/*
 * Runs the core layouter, then clamps each edge's source and target point into its node's box,
 * treating the points as offsets from the node centre.
 */
package app.layout.config;

import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import app.geom.DoublePoint;
import app.layout.AbstractLayouter2;
import app.layout.LayoutGraph2;

/**
 * Layout stage that, after the core layouter, moves each edge end that lies outside its node to
 * the nearest point of the node border.
 */
public class SnapOuterPortsToNodeBorderStage2 extends AbstractLayouter2 {

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        doLayoutCore(graph);
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            graph.setSourcePoint(edge, snap(graph, edge.source(), graph.getSourcePoint(edge)));
            graph.setTargetPoint(edge, snap(graph, edge.target(), graph.getTargetPoint(edge)));
        }
    }

    private DoublePoint snap(LayoutGraph2 graph, Node2 node, DoublePoint port) {
        double halfWidth = graph.getWidth(node) / 2, halfHeight = graph.getHeight(node) / 2;
        // Points are relative to the node centre, so the box spans plus or minus half the width
        // and height; a point inside or on the border is returned unchanged.
        if (Math.abs(port.x) <= halfWidth && Math.abs(port.y) <= halfHeight) {
            return port;
        }
        // Clamps each coordinate on its own; e.g. on a 40 by 20 node, (30, 5) becomes (20, 5) and
        // (30, 15) becomes the corner (20, 10).
        return new DoublePoint(Math.max(-halfWidth, Math.min(halfWidth, port.x)), Math.max(-halfHeight, Math.min(halfHeight, port.y)));
    }
}
