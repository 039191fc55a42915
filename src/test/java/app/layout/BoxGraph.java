/*
 * A LayoutGraph2 for tests whose node boxes and edge paths are created on first request. This lets
 * layouters run on bare graphs. node() places a sized node by its top-left corner, and
 * isOrthogonal and overlap check the results. Label layouts are empty arrays and label lookups
 * return null, so this graph has no labels.
 */
package app.layout;

import api.Edge2;
import api.Node2;
import app.geom.DoublePoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test fixture: a layout graph that keeps a box per node and a path per edge in maps.
 */
public class BoxGraph extends LayoutGraph2 {

    /**
     * Raw maps from Node2 to Box and from Edge2 to Path. Only this class touches them, and it adds
     * entries without removing any.
     */
    private final Map boxes = new HashMap();
    private final Map paths = new HashMap();

    public Node2 node(double x, double y, double width, double height) {
        Node2 node = createNode();
        // x and y are the top-left corner; for example, node(-5, -5, 10, 10) has its centre at the
        // origin.
        setSize(node, width, height);
        setLocation(node, x, y);
        return node;
    }

    public NodeRect getNodeLayout(Node2 node) {
        // computeIfAbsent creates a zeroed Box the first time a node is asked for, so every node
        // has a layout without being registered.
        return (NodeRect) boxes.computeIfAbsent(node, k -> new Box());
    }

    public EdgeLayout getEdgeLayout(Edge2 edge) {
        return (EdgeLayout) paths.computeIfAbsent(edge, k -> new Path());
    }

    public NodeLabelLayout[] getNodeLabelLayouts(Node2 node) {
        return new NodeLabelLayout[0];
    }

    public EdgeLabelLayout[] getEdgeLabelLayouts(Edge2 edge) {
        return new EdgeLabelLayout[0];
    }

    public Node2 getNodeOfLabel(NodeLabelLayout label) {
        return null;
    }

    public Edge2 getEdgeOfLabel(EdgeLabelLayout label) {
        return null;
    }

    /** Tells whether every segment of the edge's path is horizontal or vertical. */
    public boolean isOrthogonal(Edge2 edge) {
        // The path includes both end points. A segment fails only when it moves more than 1e-6 in
        // both x and y, and a path with fewer than two points counts as orthogonal.
        Object[] points = getPath(edge).toArray();
        for (int i = 1; i < points.length; i++) {
            DoublePoint p = (DoublePoint) points[i - 1], q = (DoublePoint) points[i];
            if (Math.abs(p.x - q.x) > 1e-6 && Math.abs(p.y - q.y) > 1e-6) {
                return false;
            }
        }
        return true;
    }

    /** Tells whether two node boxes overlap. */
    public boolean overlap(Node2 a, Node2 b) {
        // The strict comparisons mean that boxes which only touch do not overlap; for example, x
        // ranges 0..30 and 30..60 do not.
        return getX(a) < getX(b) + getWidth(b) && getX(b) < getX(a) + getWidth(a)
                && getY(a) < getY(b) + getHeight(b) && getY(b) < getY(a) + getHeight(a);
    }

    static final class Box implements NodeRect {
        double x, y, width, height;

        public double getX() { return x; }
        public double getY() { return y; }
        public double getWidth() { return width; }
        public double getHeight() { return height; }
        public void setLocation(double x, double y) { this.x = x; this.y = y; }
        public void setSize(double width, double height) { this.width = width; this.height = height; }
    }

    static final class Path implements EdgeLayout {
        final List bends = new ArrayList();
        /**
         * bends holds only interior points. The two ends are kept apart and start as
         * DoublePoint.ZERO, not null, until they are set.
         */
        DoublePoint source = DoublePoint.ZERO, target = DoublePoint.ZERO;

        public int pointCount() { return bends.size(); }
        public DoublePoint getPoint(int index) { return (DoublePoint) bends.get(index); }
        public void addPoint(double x, double y) { bends.add(new DoublePoint(x, y)); }
        public void clearPoints() { bends.clear(); }
        public DoublePoint getSourcePoint() { return source; }
        public void setSourcePoint(DoublePoint point) { source = point; }
        public DoublePoint getTargetPoint() { return target; }
        public void setTargetPoint(DoublePoint point) { target = point; }
    }
}
