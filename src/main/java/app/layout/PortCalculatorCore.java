package app.layout;

import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import app.geom.DoublePoint;

/**
 * Layout stage that, after the core layouter, moves each edge end that lies inside its node along
 * the edge's first (or last) segment to the point where the segment leaves the node box.
 */
public class PortCalculatorCore extends AbstractLayouter2 {

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        // The core layouter runs first, so the ends are clipped against the final node boxes and
        // paths.
        doLayoutCore(graph);
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            Object[] path = graph.getPath(edge).toArray();
            DoublePoint source = borderPoint(graph, edge.source(), (DoublePoint) path[0], (DoublePoint) path[1]);
            DoublePoint target = borderPoint(graph, edge.target(), (DoublePoint) path[path.length - 1], (DoublePoint) path[path.length - 2]);
            DoublePoint sourceCenter = graph.getCenter(edge.source());
            DoublePoint targetCenter = graph.getCenter(edge.target());
            // Ports are stored relative to the node centre. A border point (110, 50) on a node
            // centred at (100, 50) becomes (10, 0).
            graph.setSourcePoint(edge, new DoublePoint(source.x - sourceCenter.x, source.y - sourceCenter.y));
            graph.setTargetPoint(edge, new DoublePoint(target.x - targetCenter.x, target.y - targetCenter.y));
        }
    }

    /**
     * Returns the point where the segment from the end point towards the next point leaves the
     * box of the node, or the end point itself when it is not inside the box or the next point
     * is inside too.
     */
    static DoublePoint borderPoint(LayoutGraph2 graph, Node2 node, DoublePoint end, DoublePoint next) {
        double minX = graph.getX(node), minY = graph.getY(node);
        double maxX = minX + graph.getWidth(node), maxY = minY + graph.getHeight(node);
        // The end must lie strictly inside, so an end on the border stays where it is. A next
        // point on the border counts as inside, so no clip is made then either.
        boolean inside = end.x > minX && end.x < maxX && end.y > minY && end.y < maxY;
        boolean nextInside = next.x >= minX && next.x <= maxX && next.y >= minY && next.y <= maxY;
        if (!inside || nextInside) {
            return end;
        }
        double dx = next.x - end.x, dy = next.y - end.y;
        // With the end inside and the next point outside, dx or dy is nonzero, so t is finite and
        // lies in (0, 1]. End (5, 5), next (20, 5) and box 0..10 give t = 1/3 and the point (10,
        // 5).
        double t = Double.MAX_VALUE;
        if (dx > 0) {
            t = Math.min(t, (maxX - end.x) / dx);
        } else if (dx < 0) {
            t = Math.min(t, (minX - end.x) / dx);
        }
        if (dy > 0) {
            t = Math.min(t, (maxY - end.y) / dy);
        } else if (dy < 0) {
            t = Math.min(t, (minY - end.y) / dy);
        }
        return new DoublePoint(end.x + t * dx, end.y + t * dy);
    }
}
