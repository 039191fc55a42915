package app.layout;

import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import app.geom.DoublePoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Layout stage for parallel edges (edges between the same two nodes; in directed mode only those
 * of the same direction): the core layouter sees one edge of each bundle, the leading edge; the
 * others then get its path shifted sideways, lineDistance apart. With leading edge adjustment
 * the bundle is centred on the leading edge's path, otherwise the leading edge keeps its path.
 * Adaptive line distances shrink the distance so that the bundle fits the smaller end node;
 * joined ends meet at the leading edge's end points and part at the join distance (the smaller
 * of the absolute one and the relative one times the length of the end segment).
 */
public class ParallelEdgeLayouterCore extends AbstractLayouter2 {

    private boolean directedModeEnabled;
    private boolean usingAdaptiveLineDistances = true;
    private double lineDistance = 10;
    private boolean joinEndsEnabled;
    private double absJoinEndDistance = 5;
    private double relJoinEndDistance = 0.25;
    private boolean leadingEdgeAdjustmentEnabled = true;

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        Map bundles = new LinkedHashMap();
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            // Self-loops are never bundled or hidden; the core layouter lays them out itself.
            if (edge.source() == edge.target()) {
                continue;
            }
            // Outside directed mode the node pair is ordered by index, so A→B and B→A share one
            // key.
            boolean forward = directedModeEnabled || edge.source().index() <= edge.target().index();
            // List.of compares its elements by equals, so edges between the same pair land in one
            // bundle. The LinkedHashMap keeps edge order, which makes the first edge met in cursor
            // order the leading one.
            List key = List.of(forward ? edge.source() : edge.target(), forward ? edge.target() : edge.source());
            ((List) bundles.computeIfAbsent(key, k -> new ArrayList())).add(edge);
        }
        List hidden = new ArrayList();
        for (Object bundle : bundles.values()) {
            List edges = (List) bundle;
            // Every edge but the leading one is hidden, so the core layouter sees exactly one edge
            // per bundle.
            for (int i = 1; i < edges.size(); i++) {
                graph.hideEdge((Edge2) edges.get(i));
                hidden.add(edges.get(i));
            }
        }
        doLayoutCore(graph);
        // The edges are unhidden before the bundles are laid out, so the graph is whole again when
        // their paths are set.
        for (int i = 0; i < hidden.size(); i++) {
            graph.unhideEdge((Edge2) hidden.get(i));
        }
        for (Object bundle : bundles.values()) {
            List edges = (List) bundle;
            if (edges.size() > 1) {
                layoutBundle(graph, edges);
            }
        }
    }

    private void layoutBundle(LayoutGraph2 graph, List edges) {
        Edge2 leading = (Edge2) edges.get(0);
        Object[] path = graph.getPath(leading).toArray();
        double distance = lineDistance;
        if (usingAdaptiveLineDistances) {
            // room is the smallest side of either end node. With sides 30 and 40 and a bundle of 4
            // edges, the distance becomes min(10, 30 / 4) = 7.5.
            double room = Math.min(Math.min(graph.getWidth(leading.source()), graph.getHeight(leading.source())),
                    Math.min(graph.getWidth(leading.target()), graph.getHeight(leading.target())));
            distance = Math.min(distance, room / edges.size());
        }
        int count = edges.size();
        for (int i = 0; i < count; i++) {
            double offset;
            if (leadingEdgeAdjustmentEnabled) {
                // These offsets are symmetric around 0, and the leading edge moves too. With 3
                // edges and distance 10 they are -10, 0, 10; with 4 edges they are -15, -5, 5, 15.
                offset = (i - (count - 1) / 2.0) * distance;
            } else {
                // These offsets alternate sides: i = 1, 2, 3, 4 give +d, -d, +2d, -2d, and i = 0
                // gets 0.
                offset = (i % 2 == 1 ? 1 : -1) * ((i + 1) / 2) * distance;
            }
            if (i == 0 && !leadingEdgeAdjustmentEnabled) {
                continue;
            }
            Edge2 edge = (Edge2) edges.get(i);
            LinkedNodeList shifted = shift(path, offset);
            // The path runs from the leading edge's source, so edges stored the other way round
            // (possible only outside directed mode) get it reversed.
            if (edge.source() != leading.source()) {
                shifted.reverse();
            }
            graph.setPath(edge, shifted);
        }
    }

    /**
     * Returns the path moved sideways by the offset: each point lies on the intersection of the
     * moved lines of its two segments.
     */
    private LinkedNodeList shift(Object[] path, double offset) {
        // A path always holds the two end points, so there is at least one segment.
        int n = path.length;
        double[][] normals = new double[n - 1][];
        for (int i = 0; i < n - 1; i++) {
            DoublePoint p = (DoublePoint) path[i], q = (DoublePoint) path[i + 1];
            // The length is floored so that coincident points do not divide by zero.
            double length = Math.max(DoublePoint.distance(p, q), 1e-9);
            // This is the unit normal to the left of the segment.
            normals[i] = new double[] {-(q.y - p.y) / length, (q.x - p.x) / length};
        }
        LinkedNodeList result = new LinkedNodeList();
        for (int i = 0; i < n; i++) {
            DoublePoint p = (DoublePoint) path[i];
            // An end point has only one segment, whose normal is used twice.
            double[] a = normals[Math.max(i - 1, 0)], b = normals[Math.min(i, n - 2)];
            double nx = a[0] + b[0], ny = a[1] + b[1];
            // This is the miter: the point moves along the sum of the two normals, scaled by
            // offset / (1 + cos), so it lands offset away from both moved lines. At an end point
            // it moves exactly offset; at a right-angled bend it moves offset times √2. The floor
            // limits the division when the path folds back on itself.
            double scale = offset / Math.max(1 + a[0] * b[0] + a[1] * b[1], 1e-9);
            result.add(new DoublePoint(p.x + nx * scale, p.y + ny * scale));
        }
        if (joinEndsEnabled) {
            // Each join puts the leading edge's end point back in front of the shifted one, so the
            // path grows by two points.
            joinEnd(result, (DoublePoint) path[0], (DoublePoint) path[1], true);
            joinEnd(result, (DoublePoint) path[n - 1], (DoublePoint) path[n - 2], false);
        }
        return result;
    }

    private void joinEnd(LinkedNodeList result, DoublePoint end, DoublePoint next, boolean first) {
        double length = DoublePoint.distance(end, next);
        // For an end segment 40 long with the defaults, the join distance is min(5, 0.25 * 40) =
        // 5.
        double join = Math.min(absJoinEndDistance, relJoinEndDistance * length);
        DoublePoint shiftedEnd = (DoublePoint) (first ? result.first() : result.peekLast());
        // The parting point moves from the shifted end along the direction of the original end
        // segment. A zero-length segment leaves it at the shifted end.
        double t = length == 0 ? 0 : join / length;
        DoublePoint part = new DoublePoint(shiftedEnd.x + (next.x - end.x) * t, shiftedEnd.y + (next.y - end.y) * t);
        if (first) {
            // Since setPath takes the first point as the source point, joined edges share the
            // leading edge's end point.
            result.set(0, part);
            result.add(0, end);
        } else {
            result.set(result.size() - 1, part);
            result.add(end);
        }
    }

    public boolean isDirectedModeEnabled() {
        return directedModeEnabled;
    }

    public void setDirectedModeEnabled(boolean enabled) {
        directedModeEnabled = enabled;
    }

    public boolean isUsingAdaptiveLineDistances() {
        return usingAdaptiveLineDistances;
    }

    public void setUsingAdaptiveLineDistances(boolean enabled) {
        usingAdaptiveLineDistances = enabled;
    }

    public double getLineDistance() {
        return lineDistance;
    }

    public void setLineDistance(double lineDistance) {
        this.lineDistance = lineDistance;
    }

    public boolean isJoinEndsEnabled() {
        return joinEndsEnabled;
    }

    public void setJoinEndsEnabled(boolean enabled) {
        joinEndsEnabled = enabled;
    }

    public double getAbsJoinEndDistance() {
        return absJoinEndDistance;
    }

    public void setAbsJoinEndDistance(double distance) {
        absJoinEndDistance = distance;
    }

    public double getRelJoinEndDistance() {
        return relJoinEndDistance;
    }

    public void setRelJoinEndDistance(double distance) {
        relJoinEndDistance = distance;
    }

    public boolean isLeadingEdgeAdjustmentEnabled() {
        return leadingEdgeAdjustmentEnabled;
    }

    public void setLeadingEdgeAdjustmentEnabled(boolean enabled) {
        leadingEdgeAdjustmentEnabled = enabled;
    }
}
