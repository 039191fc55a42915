// Stand-in for the orthogonal edge router (an engine-sized algorithm, see README "Stand-ins").
// It keeps every setting it is given but routes plainly: each edge it works on gets the first
// of its L-shaped, then Z-shaped orthogonal routes between the node centres that keeps
// minimumDistanceToNode away from every other node box (on the grid when grid routing is on),
// or, if none is free, the candidate that passes the fewest boxes. Where CoreLayouter.CUT_KEY
// marks edges, it works on those only; in routing mode 2 the selected edges stay as they are.
package app.layout.config;

import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import api.Node2;
import api.NodeCursor2;
import app.geom.DoublePoint;
import app.layout.AbstractLayouter2;
import app.layout.CoreLayouter;
import app.layout.LayoutGraph2;
import app.layout.NodeRect;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class EdgeRouter extends AbstractLayouter2 {

    /** Sphere of action: route every edge. */
    public static final byte ROUTE_ALL_EDGES = 0;
    /** Sphere of action: route the edges at nodes marked by {@link CoreLayouter#SELECTED_NODES}. */
    public static final byte ROUTE_EDGES_AT_SELECTED_NODES = 1;
    /** Sphere of action: route the edges marked by {@link CoreLayouter#SELECTED_EDGES}. */
    public static final byte ROUTE_SELECTED_EDGES = 2;

    private double crossingCost = 1.0;
    private boolean reroutingEnabled;
    private byte sphereOfAction = ROUTE_ALL_EDGES;
    /** 0, or 2: the edges marked by {@link CoreLayouter#SELECTED_EDGES} are already routed and stay. */
    private byte routingMode;
    private boolean gridRoutingEnabled;
    private DoublePoint gridOrigin = DoublePoint.ZERO;
    private int gridSpacing = 10;
    private int minimumDistance = 4;
    private boolean coupledDistances = true;
    private int minimumDistanceToNode = 10;
    private boolean localCrossingMinimizationEnabled = true;
    private double centerToSpaceRatio = 0.5;
    private byte routingStyle;
    private boolean badOrthogonal;
    private boolean customBorderCapacityEnabled;
    private int customBorderCapacity = 1;
    private boolean innerPortsEnabled;

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    /**
     * Runs the core layouter, if any, and then routes the edges in the sphere of action.
     */
    public void doLayout(LayoutGraph2 graph) {
        doLayoutCore(graph);
        DataProvider2 selectedEdges = graph.getDataProvider(CoreLayouter.SELECTED_EDGES);
        DataProvider2 selectedNodes = graph.getDataProvider(CoreLayouter.SELECTED_NODES);
        DataProvider2 cutEdges = graph.getDataProvider(CoreLayouter.CUT_KEY);
        List obstacles = new ArrayList();
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            obstacles.add(nc.node());
        }
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            boolean route;
            if (sphereOfAction == ROUTE_SELECTED_EDGES) {
                route = selectedEdges != null && selectedEdges.getBool(edge);
            } else if (sphereOfAction == ROUTE_EDGES_AT_SELECTED_NODES) {
                route = selectedNodes != null && (selectedNodes.getBool(edge.source()) || selectedNodes.getBool(edge.target()));
            } else {
                route = true;
            }
            if (routingMode == 2 && selectedEdges != null && selectedEdges.getBool(edge)
                    || cutEdges != null && !cutEdges.getBool(edge)) {
                route = false;
            }
            if (route && edge.source() != edge.target()) {
                routeEdge(graph, edge, obstacles);
            }
        }
    }

    private void routeEdge(LayoutGraph2 graph, Edge2 edge, List obstacles) {
        DoublePoint s = graph.getCenter(edge.source());
        DoublePoint t = graph.getCenter(edge.target());
        List candidates = new ArrayList();
        candidates.add(new DoublePoint[] {new DoublePoint(t.x, s.y)});
        candidates.add(new DoublePoint[] {new DoublePoint(s.x, t.y)});
        List xs = new ArrayList();
        List ys = new ArrayList();
        xs.add(snap((s.x + t.x) / 2, gridOrigin.x));
        ys.add(snap((s.y + t.y) / 2, gridOrigin.y));
        for (int i = 0; i < obstacles.size(); i++) {
            Rectangle2D box = box(graph, (Node2) obstacles.get(i));
            xs.add(snap(box.getMinX(), gridOrigin.x));
            xs.add(snap(box.getMaxX(), gridOrigin.x));
            ys.add(snap(box.getMinY(), gridOrigin.y));
            ys.add(snap(box.getMaxY(), gridOrigin.y));
        }
        for (int i = 0; i < xs.size(); i++) {
            double x = ((Double) xs.get(i)).doubleValue();
            candidates.add(new DoublePoint[] {new DoublePoint(x, s.y), new DoublePoint(x, t.y)});
        }
        for (int i = 0; i < ys.size(); i++) {
            double y = ((Double) ys.get(i)).doubleValue();
            candidates.add(new DoublePoint[] {new DoublePoint(s.x, y), new DoublePoint(t.x, y)});
        }
        DoublePoint[] best = null;
        int fewest = Integer.MAX_VALUE;
        for (int i = 0; i < candidates.size() && fewest > 0; i++) {
            DoublePoint[] bends = (DoublePoint[]) candidates.get(i);
            int blocked = blockedBoxes(graph, edge, s, bends, t, obstacles);
            if (blocked < fewest) {
                fewest = blocked;
                best = bends;
            }
        }
        LinkedNodeList path = new LinkedNodeList();
        path.add(s);
        for (int i = 0; i < best.length; i++) {
            if (!best[i].equals(path.peekLast()) && !best[i].equals(t)) {
                path.add(best[i]);
            }
        }
        path.add(t);
        graph.setPath(edge, path);
    }

    /**
     * Snaps a coordinate to the grid when grid routing is on.
     */
    private double snap(double value, double origin) {
        if (!gridRoutingEnabled || gridSpacing <= 0) {
            return value;
        }
        return origin + Math.round((value - origin) / gridSpacing) * gridSpacing;
    }

    private Rectangle2D box(LayoutGraph2 graph, Node2 node) {
        NodeRect r = graph.getNodeLayout(node);
        double d = minimumDistanceToNode;
        return new Rectangle2D.Double(r.getX() - d, r.getY() - d, r.getWidth() + 2 * d, r.getHeight() + 2 * d);
    }

    private int blockedBoxes(LayoutGraph2 graph, Edge2 edge, DoublePoint s, DoublePoint[] bends, DoublePoint t, List obstacles) {
        DoublePoint[] points = new DoublePoint[bends.length + 2];
        points[0] = s;
        System.arraycopy(bends, 0, points, 1, bends.length);
        points[points.length - 1] = t;
        int blocked = 0;
        for (int i = 0; i < obstacles.size(); i++) {
            Node2 node = (Node2) obstacles.get(i);
            if (node == edge.source() || node == edge.target()) {
                continue;
            }
            Rectangle2D box = box(graph, node);
            for (int k = 1; k < points.length; k++) {
                // the segments are axis-parallel: one that runs along the box border keeps the distance
                DoublePoint p = points[k - 1], q = points[k];
                if (Math.min(p.x, q.x) < box.getMaxX() && Math.max(p.x, q.x) > box.getMinX()
                        && Math.min(p.y, q.y) < box.getMaxY() && Math.max(p.y, q.y) > box.getMinY()) {
                    blocked++;
                    break;
                }
            }
        }
        return blocked;
    }

    public double getCrossingCost() {
        return crossingCost;
    }

    public void setCrossingCost(double crossingCost) {
        this.crossingCost = crossingCost;
    }

    public boolean isReroutingEnabled() {
        return reroutingEnabled;
    }

    public void setReroutingEnabled(boolean enabled) {
        reroutingEnabled = enabled;
    }

    public byte getSphereOfAction() {
        return sphereOfAction;
    }

    public void setSphereOfAction(byte sphereOfAction) {
        this.sphereOfAction = sphereOfAction;
    }

    public byte getRoutingMode() {
        return routingMode;
    }

    public void setRoutingMode(byte mode) {
        routingMode = mode;
    }

    public boolean isGridRoutingEnabled() {
        return gridRoutingEnabled;
    }

    public void setGridRoutingEnabled(boolean enabled) {
        gridRoutingEnabled = enabled;
    }

    public void setGridOrigin(int x, int y) {
        gridOrigin = new DoublePoint(x, y);
    }

    public DoublePoint getGridOrigin() {
        return gridOrigin;
    }

    public int getGridSpacing() {
        return gridSpacing;
    }

    public void setGridSpacing(int spacing) {
        gridSpacing = spacing;
    }

    public int getMinimumDistance() {
        return minimumDistance;
    }

    public void setMinimumDistance(int distance) {
        minimumDistance = distance;
    }

    public boolean getCoupledDistances() {
        return coupledDistances;
    }

    public void setCoupledDistances(boolean coupled) {
        coupledDistances = coupled;
    }

    public int getMinimumDistanceToNode() {
        return minimumDistanceToNode;
    }

    public void setMinimumDistanceToNode(int distance) {
        minimumDistanceToNode = distance;
    }

    public boolean isLocalCrossingMinimizationEnabled() {
        return localCrossingMinimizationEnabled;
    }

    public void setLocalCrossingMinimizationEnabled(boolean enabled) {
        localCrossingMinimizationEnabled = enabled;
    }

    public void setLocalCrossingMinimization(boolean enabled) {
        setLocalCrossingMinimizationEnabled(enabled);
    }

    public double getCenterToSpaceRatio() {
        return centerToSpaceRatio;
    }

    public void setCenterToSpaceRatio(double ratio) {
        centerToSpaceRatio = ratio;
    }

    public void setSpacingRatio(double ratio) {
        setCenterToSpaceRatio(ratio);
    }

    public byte getRoutingStyle() {
        return routingStyle;
    }

    public void setRoutingStyle(byte style) {
        routingStyle = style;
    }

    public boolean getBadOrthogonal() {
        return badOrthogonal;
    }

    public void setBadOrthogonal(boolean badOrthogonal) {
        this.badOrthogonal = badOrthogonal;
    }

    public boolean getCustomBorderCapacityEnabled() {
        return customBorderCapacityEnabled;
    }

    public void setCustomBorderCapacityEnabled(boolean enabled) {
        customBorderCapacityEnabled = enabled;
    }

    public int getCustomBorderCapacity() {
        return customBorderCapacity;
    }

    public void setCustomBorderCapacity(int capacity) {
        customBorderCapacity = capacity;
    }

    public boolean isInnerPortsEnabled() {
        return innerPortsEnabled;
    }

    public void setInnerPortsEnabled(boolean enabled) {
        innerPortsEnabled = enabled;
    }
}
