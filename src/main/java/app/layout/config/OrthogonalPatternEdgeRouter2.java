/*
 * Edges are routed one at a time in the graph's edge order: patterns builds the candidate point
 * lists for an edge, cost scores each against the node boxes and the patterns already chosen, and
 * the cheapest becomes the edge's path and joins the routed list. Because later edges pay for
 * crossing and overlapping earlier ones, the edge order shapes the result. Every pattern runs
 * between the two node centres, and snap is the only place the grid settings act.
 */
package app.layout.config;

import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import api.Node2;
import api.NodeCursor2;
import app.geom.DoublePoint;
import app.layout.AbstractLayouter2;
import app.layout.LayoutGraph2;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Layout stage that, after the core layouter, routes each edge (each edge marked by the
 * affected-edges provider, when there is one) by the cheapest of a few orthogonal patterns
 * between the node centres: the two L shapes, the two Z shapes through the middle and the four
 * U shapes that pass minimumDistance beyond both boxes. A pattern costs bendCost per bend,
 * nodeCrossingCost per other node box (enlarged by minimumDistance) it enters, edgeCrossingCost
 * per crossing with an edge routed before and edgeOverlapCost per unit of length it runs on such
 * an edge. With grid routing the middle and outer lines lie on the grid.
 */
public class OrthogonalPatternEdgeRouter2 extends AbstractLayouter2 {

    /**
     * When null, or when the graph has no provider for this key, every edge except self-loops is
     * routed.
     */
    private Object affectedEdgesDPKey;
    /**
     * Serves both as the margin around node boxes in the cost and as the distance the U patterns
     * keep beyond the end boxes.
     */
    private double minimumDistance = 10;
    private double gridWidth = 10;
    private DoublePoint gridOrigin = DoublePoint.ZERO;
    private boolean gridRoutingEnabled;
    private double edgeCrossingCost = 5;
    private double nodeCrossingCost = 50;
    private double bendCost = 1;
    private double edgeOverlapCost = 1;

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        doLayoutCore(graph);
        DataProvider2 affected = affectedEdgesDPKey == null ? null : graph.getDataProvider(affectedEdgesDPKey);
        List routed = new ArrayList();
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            if (edge.source() == edge.target() || affected != null && !affected.getBool(edge)) {
                continue;
            }
            DoublePoint[] best = null;
            double bestCost = Double.MAX_VALUE;
            List patterns = patterns(graph, edge);
            for (int i = 0; i < patterns.size(); i++) {
                DoublePoint[] pattern = (DoublePoint[]) patterns.get(i);
                double cost = cost(graph, edge, pattern, routed);
                // The strict comparison keeps the earliest of equally cheap patterns, so ties
                // favour the straight line, then the L shapes, then Z, then U.
                if (cost < bestCost) {
                    bestCost = cost;
                    best = pattern;
                }
            }
            LinkedNodeList path = new LinkedNodeList();
            for (int i = 0; i < best.length; i++) {
                path.add(best[i]);
            }
            graph.setPath(edge, path);
            // Only the chosen points are remembered; later edges are scored against these, not
            // against paths set by the core layouter.
            routed.add(best);
        }
    }

    private List patterns(LayoutGraph2 graph, Edge2 edge) {
        DoublePoint s = graph.getCenter(edge.source()), t = graph.getCenter(edge.target());
        List patterns = new ArrayList();
        // The straight pattern exists only for aligned centres; the L patterns are still added and
        // then hold a zero-length segment, yet count one bend, so with a positive bendCost the
        // straight one is cheaper.
        if (s.x == t.x || s.y == t.y) {
            patterns.add(new DoublePoint[] {s, t});
        }
        patterns.add(new DoublePoint[] {s, new DoublePoint(t.x, s.y), t});
        patterns.add(new DoublePoint[] {s, new DoublePoint(s.x, t.y), t});
        // Example with grid routing, width 10, origin 0: s (0,0) and t (100,50) give midX 50 and
        // midY 25, which Math.round moves to 30.
        double midX = snap((s.x + t.x) / 2, gridOrigin.x), midY = snap((s.y + t.y) / 2, gridOrigin.y);
        patterns.add(new DoublePoint[] {s, new DoublePoint(midX, s.y), new DoublePoint(midX, t.y), t});
        patterns.add(new DoublePoint[] {s, new DoublePoint(s.x, midY), new DoublePoint(t.x, midY), t});
        Rectangle2D both = box(graph, edge.source(), minimumDistance).createUnion(box(graph, edge.target(), minimumDistance));
        // The U lines lie on the edges of the enlarged union box, one on each side per axis,
        // giving four U patterns.
        double[] xs = {snap(both.getMinX(), gridOrigin.x), snap(both.getMaxX(), gridOrigin.x)};
        double[] ys = {snap(both.getMinY(), gridOrigin.y), snap(both.getMaxY(), gridOrigin.y)};
        for (int i = 0; i < 2; i++) {
            patterns.add(new DoublePoint[] {s, new DoublePoint(xs[i], s.y), new DoublePoint(xs[i], t.y), t});
            patterns.add(new DoublePoint[] {s, new DoublePoint(s.x, ys[i]), new DoublePoint(t.x, ys[i]), t});
        }
        return patterns;
    }

    private double cost(LayoutGraph2 graph, Edge2 edge, DoublePoint[] pattern, List routed) {
        // Interior points count as bends: 1 for an L, 2 for a Z or U.
        double cost = bendCost * (pattern.length - 2);
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            Node2 node = nc.node();
            // The end nodes are never charged, since every pattern starts and ends inside their
            // boxes.
            if (node == edge.source() || node == edge.target()) {
                continue;
            }
            Rectangle2D box = box(graph, node, minimumDistance);
            for (int k = 1; k < pattern.length; k++) {
                if (box.intersectsLine(new Line2D.Double(pattern[k - 1].x, pattern[k - 1].y, pattern[k].x, pattern[k].y))) {
                    cost += nodeCrossingCost;
                    // Each other node adds its cost at most once per pattern, however many
                    // segments enter its box.
                    break;
                }
            }
        }
        for (int r = 0; r < routed.size(); r++) {
            DoublePoint[] other = (DoublePoint[]) routed.get(r);
            for (int k = 1; k < pattern.length; k++) {
                for (int m = 1; m < other.length; m++) {
                    double overlap = overlap(pattern[k - 1], pattern[k], other[m - 1], other[m]);
                    // Collinear segments pay per unit of shared length; the crossing test runs
                    // only without a positive overlap, so segments that merely touch, including
                    // two edges meeting at a shared node centre, pay edgeCrossingCost, as
                    // Line2D.linesIntersect counts touching as intersecting.
                    if (overlap > 0) {
                        cost += edgeOverlapCost * overlap;
                    } else if (Line2D.linesIntersect(pattern[k - 1].x, pattern[k - 1].y, pattern[k].x, pattern[k].y,
                            other[m - 1].x, other[m - 1].y, other[m].x, other[m].y)) {
                        cost += edgeCrossingCost;
                    }
                }
            }
        }
        return cost;
    }

    /**
     * Returns the length two axis-parallel segments share on one line, 0 if they share none.
     */
    private static double overlap(DoublePoint a, DoublePoint b, DoublePoint c, DoublePoint d) {
        // Example: vertical segments at x 5 spanning y 0 to 10 and y 4 to 20 share 10 - 4 = 6;
        // disjoint spans on one line give a negative value.
        if (a.x == b.x && c.x == d.x && a.x == c.x) {
            return Math.min(Math.max(a.y, b.y), Math.max(c.y, d.y)) - Math.max(Math.min(a.y, b.y), Math.min(c.y, d.y));
        }
        if (a.y == b.y && c.y == d.y && a.y == c.y) {
            return Math.min(Math.max(a.x, b.x), Math.max(c.x, d.x)) - Math.max(Math.min(a.x, b.x), Math.min(c.x, d.x));
        }
        return 0;
    }

    private double snap(double value, double origin) {
        // With grid routing off or a non-positive width the value passes unchanged; otherwise it
        // moves to the nearest grid line, so 23 with width 10 and origin 0 becomes 20.
        if (!gridRoutingEnabled || gridWidth <= 0) {
            return value;
        }
        return origin + Math.round((value - origin) / gridWidth) * gridWidth;
    }

    private static Rectangle2D box(LayoutGraph2 graph, Node2 node, double margin) {
        // The margin is added on every side, so width and height grow by twice the margin.
        return new Rectangle2D.Double(graph.getX(node) - margin, graph.getY(node) - margin,
                graph.getWidth(node) + 2 * margin, graph.getHeight(node) + 2 * margin);
    }

    public Object getAffectedEdgesDPKey() {
        return affectedEdgesDPKey;
    }

    public void setAffectedEdgesDPKey(Object key) {
        affectedEdgesDPKey = key;
    }

    public double getMinimumDistance() {
        return minimumDistance;
    }

    public void setMinimumDistance(double distance) {
        minimumDistance = distance;
    }

    public double getGridWidth() {
        return gridWidth;
    }

    /**
     * Only acts while grid routing is enabled; zero or less turns snapping off.
     */
    public void setGridWidth(double gridWidth) {
        this.gridWidth = gridWidth;
    }

    public DoublePoint getGridOrigin() {
        return gridOrigin;
    }

    public void setGridOrigin(DoublePoint origin) {
        gridOrigin = origin;
    }

    public boolean isGridRoutingEnabled() {
        return gridRoutingEnabled;
    }

    public void setGridRoutingEnabled(boolean enabled) {
        gridRoutingEnabled = enabled;
    }

    public double getEdgeCrossingCost() {
        return edgeCrossingCost;
    }

    public void setEdgeCrossingCost(double cost) {
        edgeCrossingCost = cost;
    }

    public double getNodeCrossingCost() {
        return nodeCrossingCost;
    }

    public void setNodeCrossingCost(double cost) {
        nodeCrossingCost = cost;
    }

    public double getBendCost() {
        return bendCost;
    }

    public void setBendCost(double cost) {
        bendCost = cost;
    }

    public double getEdgeOverlapCost() {
        return edgeOverlapCost;
    }

    public void setEdgeOverlapCost(double cost) {
        edgeOverlapCost = cost;
    }
}
