/*
 * Runs the core layouter, then two passes, source groups before target groups, each bucketing
 * edges by group id and shared end node. routeBus rewrites the path of every edge in a bucket of
 * two or more, choosing the side, port and bus line from the bucket's other ends. An edge rerouted
 * in both passes keeps the target pass's path.
 */
package app.layout.config;

import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import api.Node2;
import app.geom.DoublePoint;
import app.layout.AbstractLayouter2;
import app.layout.EdgeKeys;
import app.layout.LayoutGraph2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Layout stage that, after the core layouter, routes each edge group as a bus: the edges of a
 * group (same group id at the same node, {@link EdgeKeys#SOURCE_GROUP_KEY} or
 * {@link EdgeKeys#TARGET_GROUP_KEY}) share one port in the middle of the node's side that faces
 * the other ends and one trunk segment to a bus line between the node and the other ends, at
 * least minimalBusDistance from the node; from the bus line each edge branches off straight to
 * its other node.
 */
public class EdgeGroupRouterStage2 extends AbstractLayouter2 {

    /**
     * Lower bound on the gap between the port side and the bus line; a larger gap comes from
     * halving the distance to the nearest other end.
     */
    private double minimalBusDistance = 10;

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        doLayoutCore(graph);
        routeGroups(graph, graph.getDataProvider(EdgeKeys.SOURCE_GROUP_KEY), true);
        routeGroups(graph, graph.getDataProvider(EdgeKeys.TARGET_GROUP_KEY), false);
    }

    private void routeGroups(LayoutGraph2 graph, DataProvider2 groupIds, boolean atSource) {
        if (groupIds == null) {
            return;
        }
        Map groups = new LinkedHashMap();
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            Object id = groupIds.get(edge);
            // Self-loops are skipped, and the key pairs the id with the grouped end node, so equal
            // ids at different nodes form separate buses.
            if (id != null && edge.source() != edge.target()) {
                List key = List.of(id, atSource ? edge.source() : edge.target());
                ((List) groups.computeIfAbsent(key, k -> new ArrayList())).add(edge);
            }
        }
        for (Object group : groups.values()) {
            List edges = (List) group;
            // A lone edge keeps the route the core layouter gave it.
            if (edges.size() > 1) {
                routeBus(graph, edges, atSource);
            }
        }
    }

    private void routeBus(LayoutGraph2 graph, List edges, boolean atSource) {
        Edge2 firstEdge = (Edge2) edges.get(0);
        Node2 node = atSource ? firstEdge.source() : firstEdge.target();
        DoublePoint c = graph.getCenter(node);
        double dx = 0, dy = 0;
        for (int i = 0; i < edges.size(); i++) {
            DoublePoint other = graph.getCenter(((Edge2) edges.get(i)).opposite(node));
            dx += other.x - c.x;
            dy += other.y - c.y;
        }
        // The summed offsets to the other ends pick the axis; a tie goes to vertical, and a zero
        // sum on that axis counts as positive.
        boolean vertical = Math.abs(dy) >= Math.abs(dx);
        double sign = (vertical ? dy : dx) < 0 ? -1 : 1;
        double half = (vertical ? graph.getHeight(node) : graph.getWidth(node)) / 2;
        double portAxis = (vertical ? c.y : c.x) + sign * half;
        double nearest = Double.MAX_VALUE;
        for (int i = 0; i < edges.size(); i++) {
            Node2 other = ((Edge2) edges.get(i)).opposite(node);
            DoublePoint o = graph.getCenter(other);
            double otherHalf = (vertical ? graph.getHeight(other) : graph.getWidth(other)) / 2;
            nearest = Math.min(nearest, sign * ((vertical ? o.y : o.x) - sign * otherHalf - portAxis));
        }
        // Example: a node centred at y 0 with height 20 gives portAxis 10; other ends centred at y
        // 100 with height 40 start at 80, so nearest is 70 and the bus lies at 10 + max(10, 35) =
        // 45. If an other end reaches past the port side, nearest is negative and the bus sits at
        // minimalBusDistance.
        double bus = portAxis + sign * Math.max(minimalBusDistance, nearest / 2);
        for (int i = 0; i < edges.size(); i++) {
            Edge2 edge = (Edge2) edges.get(i);
            Node2 other = edge.opposite(node);
            DoublePoint o = graph.getCenter(other);
            double otherHalf = (vertical ? graph.getHeight(other) : graph.getWidth(other)) / 2;
            double otherAxis = (vertical ? o.y : o.x) - sign * otherHalf;
            double otherCross = vertical ? o.x : o.y;
            double cross = vertical ? c.x : c.y;
            LinkedNodeList path = new LinkedNodeList();
            path.add(point(vertical, cross, portAxis));
            path.add(point(vertical, cross, bus));
            // Without a cross offset the branch needs no jog, so the path runs straight through
            // the bus point.
            if (otherCross != cross) {
                path.add(point(vertical, otherCross, bus));
            }
            path.add(point(vertical, otherCross, otherAxis));
            // Paths are built from the grouped node outward, so a target group's path is reversed
            // to run from source to target.
            if (!atSource) {
                path.reverse();
            }
            graph.setPath(edge, path);
        }
    }

    private static DoublePoint point(boolean vertical, double cross, double axis) {
        return vertical ? new DoublePoint(cross, axis) : new DoublePoint(axis, cross);
    }

    public double getMinimalBusDistance() {
        return minimalBusDistance;
    }

    public void setMinimalBusDistance(double distance) {
        minimalBusDistance = distance;
    }
}
