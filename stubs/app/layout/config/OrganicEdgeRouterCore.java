// Stand-in for the organic edge router (an engine-sized, force-based algorithm, see README
// "Stand-ins"). It keeps every setting it is given but routes plainly: after the core layouter,
// each edge it works on (every edge when routing all, else the edges marked by
// CoreLayouter.SELECTED_EDGES, else the edges that cross a node) starts from its current path
// (using bends) or the straight line, and each segment that enters the box of another node,
// enlarged by minimalDistance (not enlarged when edge/node overlaps are allowed), is bent around
// the two corners on the box side nearer to the segment.
package app.layout.config;

import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import api.Node2;
import api.NodeCursor2;
import app.geom.DoublePoint;
import app.layout.AbstractLayouter2;
import app.layout.CompositeLayouter;
import app.layout.LayoutGraph2;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class OrganicEdgeRouterCore extends AbstractLayouter2 {

    private boolean edgeNodeOverlapAllowed;
    private double minimalDistance = 10;
    private boolean usingBends;
    private boolean routingAll;

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        doLayoutCore(graph);
        DataProvider2 selected = graph.getDataProvider(SELECTED_EDGES);
        double margin = edgeNodeOverlapAllowed ? 0 : minimalDistance;
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            if (edge.source() == edge.target() || !routingAll && selected != null && !selected.getBool(edge)) {
                continue;
            }
            List points = new ArrayList(usingBends ? graph.getPath(edge) : List.of(graph.getSourcePointAbs(edge), graph.getTargetPointAbs(edge)));
            boolean changed = false;
            for (int i = 1, steps = 0; i < points.size() && steps < 4 * graph.nodeCount() + 4; steps++) {
                DoublePoint a = (DoublePoint) points.get(i - 1), b = (DoublePoint) points.get(i);
                Rectangle2D box = crossedBox(graph, edge, a, b, margin);
                if (box == null) {
                    i++;
                    continue;
                }
                points.addAll(i, detour(box, a, b));
                changed = true;
            }
            if (changed) {
                graph.setPath(edge, new LinkedNodeList(points));
            }
        }
    }

    private Rectangle2D crossedBox(LayoutGraph2 graph, Edge2 edge, DoublePoint a, DoublePoint b, double margin) {
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            Node2 node = nc.node();
            if (node == edge.source() || node == edge.target()) {
                continue;
            }
            Rectangle2D box = new Rectangle2D.Double(graph.getX(node) - margin, graph.getY(node) - margin,
                    graph.getWidth(node) + 2 * margin, graph.getHeight(node) + 2 * margin);
            if (box.intersectsLine(new Line2D.Double(a.x, a.y, b.x, b.y))) {
                return box;
            }
        }
        return null;
    }

    /**
     * Returns the two corners, just outside the box, on the side where the segment passes the
     * box centre, in the order of the segment.
     */
    private static List detour(Rectangle2D box, DoublePoint a, DoublePoint b) {
        double cx = box.getCenterX(), cy = box.getCenterY();
        double side = (b.x - a.x) * (cy - a.y) - (b.y - a.y) * (cx - a.x);
        boolean horizontal = Math.abs(b.x - a.x) >= Math.abs(b.y - a.y);
        double minX = box.getMinX() - 1, maxX = box.getMaxX() + 1, minY = box.getMinY() - 1, maxY = box.getMaxY() + 1;
        List corners = new ArrayList();
        if (horizontal) {
            double y = (side > 0) == (b.x > a.x) ? minY : maxY;
            corners.add(new DoublePoint(b.x > a.x ? minX : maxX, y));
            corners.add(new DoublePoint(b.x > a.x ? maxX : minX, y));
        } else {
            double x = (side > 0) == (b.y > a.y) ? maxX : minX;
            corners.add(new DoublePoint(x, b.y > a.y ? minY : maxY));
            corners.add(new DoublePoint(x, b.y > a.y ? maxY : minY));
        }
        return corners;
    }

    /**
     * Returns a stage that enlarges every node by minimalDistance on each side while its core
     * layouter runs.
     */
    public CompositeLayouter createNodeEnlargementStage() {
        return new AbstractLayouter2() {
            public boolean canLayout(LayoutGraph2 graph) {
                return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
            }

            public void doLayout(LayoutGraph2 graph) {
                resize(graph, minimalDistance);
                doLayoutCore(graph);
                resize(graph, -minimalDistance);
            }
        };
    }

    private static void resize(LayoutGraph2 graph, double grow) {
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            Node2 node = nc.node();
            graph.setSize(node, graph.getWidth(node) + 2 * grow, graph.getHeight(node) + 2 * grow);
            graph.setLocation(node, graph.getX(node) - grow, graph.getY(node) - grow);
        }
    }

    public boolean isEdgeNodeOverlapAllowed() {
        return edgeNodeOverlapAllowed;
    }

    public void setEdgeNodeOverlapAllowed(boolean allowed) {
        edgeNodeOverlapAllowed = allowed;
    }

    public double getMinimalDistance() {
        return minimalDistance;
    }

    public void setMinimalDistance(double distance) {
        minimalDistance = distance;
    }

    public boolean isUsingBends() {
        return usingBends;
    }

    public void setUsingBends(boolean usingBends) {
        this.usingBends = usingBends;
    }

    public boolean isRoutingAll() {
        return routingAll;
    }

    public void setRoutingAll(boolean routingAll) {
        this.routingAll = routingAll;
    }
}
