package app.layout;

import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import api.Node2;
import app.geom.DoublePoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Layout stage for self-loops: the core layouter runs without them; then the loops of a node go
 * around one of its corners, the k-th loop (k+1) times lineDistance away from the box, leaving
 * on one side of the corner and coming back on the other. Layout style 0 draws the corner as a
 * bend, style 1 rounds it with cornerApproximationPointsCount points. Smart placement takes the
 * corner whose two sides carry the fewest other edge ends (else the upper right one); with
 * keepAllSelfloopLayouts a loop that already has bends keeps its path.
 */
public class SelfLoopLayouterCore extends AbstractLayouter2 {

    public static final byte STYLE_ORTHOGONAL = 0;
    public static final byte STYLE_ROUNDED = 1;

    private int cornerApproximationPointsCount = 2;
    private double lineDistance = 10;
    private boolean smartSelfloopPlacementEnabled = true;
    private byte layoutStyle = STYLE_ORTHOGONAL;
    private boolean keepAllSelfloopLayoutsEnabled;

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        // LinkedHashMap keeps the order of graph.edges(), which fixes the node order and each
        // loop's index k.
        Map loops = new LinkedHashMap();
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            if (edge.source() == edge.target()) {
                ((List) loops.computeIfAbsent(edge.source(), k -> new ArrayList())).add(edge);
            }
        }
        for (Object list : loops.values()) {
            for (Object edge : (List) list) {
                // The loops are hidden so that the core layouter does not see them, and unhidden
                // after it runs so they can be routed.
                graph.hideEdge((Edge2) edge);
            }
        }
        doLayoutCore(graph);
        for (Object list : loops.values()) {
            for (Object edge : (List) list) {
                graph.unhideEdge((Edge2) edge);
            }
        }
        for (Object entry : loops.entrySet()) {
            Node2 node = (Node2) ((Map.Entry) entry).getKey();
            List edges = (List) ((Map.Entry) entry).getValue();
            // Without smart placement the corner is always (1, -1), the one the class comment
            // calls upper right.
            int[] corner = smartSelfloopPlacementEnabled ? freeCorner(graph, node) : new int[] {1, -1};
            int k = 0;
            for (Object edge : edges) {
                // k advances only for routed loops, so a loop that keeps its path takes no
                // distance slot. The corner is chosen once per node, before any loop is routed.
                if (!(keepAllSelfloopLayoutsEnabled && graph.getEdgeLayout((Edge2) edge).pointCount() > 0)) {
                    route(graph, (Edge2) edge, node, corner, k++);
                }
            }
        }
    }

    /**
     * Returns the corner (x sign, y sign) whose two sides have the fewest ends of other edges.
     */
    private int[] freeCorner(LayoutGraph2 graph, Node2 node) {
        int[] sides = new int[4];
        for (EdgeCursor2 ec = node.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            if (edge.source() == edge.target()) {
                continue;
            }
            DoublePoint port = edge.source() == node ? graph.getSourcePoint(edge) : graph.getTargetPoint(edge);
            // A port at the centre is replaced by the direction towards the other node's centre.
            if (port.x == 0 && port.y == 0) {
                DoublePoint own = graph.getCenter(node), other = graph.getCenter(edge.opposite(node));
                port = new DoublePoint(other.x - own.x, other.y - own.y);
            }
            // Comparing |x| / width with |y| / height picks the side the port points to, and ties
            // go to east or west. On a 40 by 20 node, the port (10, 6) gives 200 < 240, so index
            // 2. Indices: 0 is x > 0, 1 is x <= 0, 2 is y > 0, 3 is y <= 0.
            if (Math.abs(port.x) * graph.getHeight(node) >= Math.abs(port.y) * graph.getWidth(node)) {
                sides[port.x > 0 ? 0 : 1]++;
            } else {
                sides[port.y > 0 ? 2 : 3]++;
            }
        }
        int[] best = {1, -1};
        // The search starts with (1, -1), which uses sides 0 and 3. Another corner wins only with
        // strictly fewer ends, so ties keep the earlier corner.
        int fewest = sides[0] + sides[3];
        int[][] corners = {{-1, -1}, {1, 1}, {-1, 1}};
        for (int i = 0; i < corners.length; i++) {
            int count = sides[corners[i][0] > 0 ? 0 : 1] + sides[corners[i][1] > 0 ? 2 : 3];
            if (count < fewest) {
                fewest = count;
                best = corners[i];
            }
        }
        return best;
    }

    /**
     * Routes the k-th loop around the corner: out through the horizontal side, around, back in
     * through the vertical side.
     */
    private void route(LayoutGraph2 graph, Edge2 edge, Node2 node, int[] corner, int k) {
        DoublePoint c = graph.getCenter(node);
        double halfWidth = graph.getWidth(node) / 2, halfHeight = graph.getHeight(node) / 2;
        // Loop 0 runs one lineDistance out, loop 1 two, and so on.
        double step = (k + 1) * lineDistance;
        // The side points move in from the corner by step, but no further than the centre line. A
        // 60 by 40 node centred at (0, 0), corner (1, -1), lineDistance 10 and k = 0 give the path
        // (20, -20), (20, -30), (40, -30), (40, -10), (30, -10).
        double sideX = c.x + corner[0] * Math.max(halfWidth - step, 0);
        double sideY = c.y + corner[1] * Math.max(halfHeight - step, 0);
        double outX = c.x + corner[0] * (halfWidth + step);
        double outY = c.y + corner[1] * (halfHeight + step);
        LinkedNodeList path = new LinkedNodeList();
        path.add(new DoublePoint(sideX, c.y + corner[1] * halfHeight));
        path.add(new DoublePoint(sideX, outY));
        // A count of 0 or less falls back to the sharp bend.
        if (layoutStyle == STYLE_ROUNDED && cornerApproximationPointsCount > 0) {
            int n = cornerApproximationPointsCount;
            double radiusX = Math.abs(outX - sideX), radiusY = Math.abs(outY - sideY);
            for (int i = 1; i <= n; i++) {
                // Angles strictly between 0 and 90 degrees leave out the two points added around
                // this loop. Two points give 30 and 60 degrees on a quarter ellipse centred at
                // (sideX, sideY).
                double angle = Math.PI / 2 * i / (n + 1);
                path.add(new DoublePoint(sideX + corner[0] * radiusX * Math.sin(angle), sideY + corner[1] * radiusY * Math.cos(angle)));
            }
        } else {
            path.add(new DoublePoint(outX, outY));
        }
        path.add(new DoublePoint(outX, sideY));
        path.add(new DoublePoint(c.x + corner[0] * halfWidth, sideY));
        graph.setPath(edge, path);
    }

    public int getCornerApproximationPointsCount() {
        return cornerApproximationPointsCount;
    }

    public void setCornerApproximationPointsCount(int count) {
        cornerApproximationPointsCount = count;
    }

    public double getLineDistance() {
        return lineDistance;
    }

    public void setLineDistance(double lineDistance) {
        this.lineDistance = lineDistance;
    }

    public boolean isSmartSelfloopPlacementEnabled() {
        return smartSelfloopPlacementEnabled;
    }

    public void setSmartSelfloopPlacementEnabled(boolean enabled) {
        smartSelfloopPlacementEnabled = enabled;
    }

    public byte getLayoutStyle() {
        return layoutStyle;
    }

    public void setLayoutStyle(byte layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public boolean isKeepAllSelfloopLayoutsEnabled() {
        return keepAllSelfloopLayoutsEnabled;
    }

    public void setKeepAllSelfloopLayoutsEnabled(boolean enabled) {
        keepAllSelfloopLayoutsEnabled = enabled;
    }
}
