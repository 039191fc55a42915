package app.layout;

import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import api.Node2;
import app.geom.DoublePoint;

import java.util.HashMap;
import java.util.Map;

/**
 * Layout stage that makes a core layouter which ignores port constraints respect them: an end
 * with a strong constraint gets back the place it had before the core layouter ran; an end with
 * a weak constraint that is not on its side moves to the middle of that side. The bend next to a
 * moved end moves along with it.
 */
public class PortConstraintEnforcementCore extends AbstractLayouter2 {

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        // When a provider is absent, that end keeps the port the core layouter gave it.
        DataProvider2 sourceConstraints = graph.getDataProvider(EdgeKeys.KEY_B);
        DataProvider2 targetConstraints = graph.getDataProvider(EdgeKeys.KEY_A);
        // The ports are recorded before the core layouter runs, because it overwrites them. An
        // edge with no recorded entry gets a null sketch port.
        Map sketch = new HashMap();
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            sketch.put(edge, new DoublePoint[] {graph.getSourcePoint(edge), graph.getTargetPoint(edge)});
        }
        doLayoutCore(graph);
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            DoublePoint[] ports = (DoublePoint[]) sketch.get(edge);
            if (sourceConstraints != null) {
                DoublePoint port = enforce(graph, edge.source(), (PortConstraintCore) sourceConstraints.get(edge),
                        graph.getSourcePoint(edge), ports == null ? null : ports[0]);
                // The bend is moved before the new port is set, because moveNextBend reads the old
                // absolute end to tell whether the segment is horizontal.
                moveNextBend(graph, edge, true, port);
                graph.setSourcePoint(edge, port);
            }
            if (targetConstraints != null) {
                DoublePoint port = enforce(graph, edge.target(), (PortConstraintCore) targetConstraints.get(edge),
                        graph.getTargetPoint(edge), ports == null ? null : ports[1]);
                moveNextBend(graph, edge, false, port);
                graph.setTargetPoint(edge, port);
            }
        }
    }

    /**
     * Moves the bend next to an end along with the end's new port, so the segment between them
     * keeps its direction: a horizontal one stays horizontal, any other becomes vertical.
     */
    private void moveNextBend(LayoutGraph2 graph, Edge2 edge, boolean atSource, DoublePoint port) {
        LinkedNodeList bends = graph.getPoints(edge);
        if (bends.isEmpty()) {
            return;
        }
        int index = atSource ? 0 : bends.size() - 1;
        DoublePoint bend = (DoublePoint) bends.get(index);
        DoublePoint end = atSource ? graph.getSourcePointAbs(edge) : graph.getTargetPointAbs(edge);
        DoublePoint center = graph.getCenter(atSource ? edge.source() : edge.target());
        DoublePoint moved = new DoublePoint(center.x + port.x, center.y + port.y);
        // A horizontal segment takes the y of the new end, and any other takes its x. A port
        // moving from (0, -10) to (5, -10) on a node centred at (100, 100) lies at (105, 90), so a
        // vertical segment's bend (100, 60) becomes (105, 60).
        bend = Math.abs(end.y - bend.y) < 1e-6 ? new DoublePoint(bend.x, moved.y) : new DoublePoint(moved.x, bend.y);
        // a bend moved onto the point after it is dropped
        DoublePoint after = bends.size() > 1 ? (DoublePoint) bends.get(atSource ? 1 : index - 1)
                : atSource ? graph.getTargetPointAbs(edge) : graph.getSourcePointAbs(edge);
        if (bend.equals(after)) {
            bends.remove(index);
        } else {
            bends.set(index, bend);
        }
        graph.setPoints(edge, bends);
    }

    private DoublePoint enforce(LayoutGraph2 graph, Node2 node, PortConstraintCore constraint, DoublePoint port, DoublePoint sketchPort) {
        // Without a constraint, or with ANY_SIDE, the port stays.
        if (constraint == null || constraint.isAtAnySide()) {
            return port;
        }
        // A strong constraint with no recorded port falls through to the side test.
        if (constraint.isStrong() && sketchPort != null) {
            return sketchPort;
        }
        double halfWidth = graph.getWidth(node) / 2;
        double halfHeight = graph.getHeight(node) / 2;
        boolean onSide;
        DoublePoint middle;
        if (constraint.isAtNorth()) {
            // Ports are relative to the centre, so the north side lies at y = -halfHeight, within
            // 1e-6. Any point along the side, corners included, counts.
            onSide = Math.abs(port.y + halfHeight) < 1e-6;
            middle = new DoublePoint(0, -halfHeight);
        } else if (constraint.isAtSouth()) {
            onSide = Math.abs(port.y - halfHeight) < 1e-6;
            middle = new DoublePoint(0, halfHeight);
        } else if (constraint.isAtEast()) {
            onSide = Math.abs(port.x - halfWidth) < 1e-6;
            middle = new DoublePoint(halfWidth, 0);
        } else {
            onSide = Math.abs(port.x + halfWidth) < 1e-6;
            middle = new DoublePoint(-halfWidth, 0);
        }
        // On a 40 by 20 node with a north constraint, the port (5, 10) becomes (0, -10).
        return onSide ? port : middle;
    }
}
