package app.layout;

import api.BendIterator;
import api.CutCallback;
import api.Edge2;
import api.EdgeCursor2;
import api.Graph2;
import api.LinkedNodeList;
import api.Node2;
import api.NodeCursor2;
import api.ValueMap;
import app.geom.DoublePoint;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

/**
 * A graph whose nodes carry a box ({@link NodeRect}) and whose edges carry a path
 * ({@link EdgeLayout}): the graph that layouters work on. A path runs from the source point over
 * the bends to the target point; the end points are stored relative to the centre of their node.
 * Subclasses say where boxes and paths live.
 */
public abstract class LayoutGraph2 extends Graph2 {

    /**
     * Made on first use by getSplitNodes; a value set here takes its place.
     */
    private ValueMap splitNodes;
    private CutCallback cutCallback;

    public LayoutGraph2() {
    }

    /**
     * Creates the subgraph induced by the given nodes of graph.
     */
    public LayoutGraph2(Graph2 graph, BendIterator nodes) {
        super(graph, nodes);
    }

    public abstract NodeRect getNodeLayout(Node2 node);

    public abstract EdgeLayout getEdgeLayout(Edge2 edge);

    public abstract NodeLabelLayout[] getNodeLabelLayouts(Node2 node);

    public abstract EdgeLabelLayout[] getEdgeLabelLayouts(Edge2 edge);

    public abstract Node2 getNodeOfLabel(NodeLabelLayout label);

    public abstract Edge2 getEdgeOfLabel(EdgeLabelLayout label);

    public NodeRect getNodeRect(Node2 node) {
        return getNodeLayout(node);
    }

    public NodeRect getLayout(Object node) {
        return getNodeLayout((Node2) node);
    }

    // ---- node geometry

    /**
     * Returns the x coordinate of the upper-left corner of the node.
     */
    public double getX(Node2 node) {
        return getNodeLayout(node).getX();
    }

    public double getY(Node2 node) {
        return getNodeLayout(node).getY();
    }

    public double getWidth(Node2 node) {
        return getNodeLayout(node).getWidth();
    }

    public double getHeight(Node2 node) {
        return getNodeLayout(node).getHeight();
    }

    public DoublePoint getCenter(Node2 node) {
        NodeRect r = getNodeLayout(node);
        // The centre is the corner plus half the size. A box at (10, 20) of size 40 x 30 has its
        // centre at (30, 35).
        return new DoublePoint(r.getX() + r.getWidth() / 2, r.getY() + r.getHeight() / 2);
    }

    /**
     * Moves the upper-left corner of the node to (x, y).
     */
    public void setLocation(Node2 node, double x, double y) {
        getNodeLayout(node).setLocation(x, y);
    }

    public void setNodeLocation(Node2 node, double x, double y) {
        setLocation(node, x, y);
    }

    public void setSize(Node2 node, double width, double height) {
        getNodeLayout(node).setSize(width, height);
    }

    public void setNodeSize(Node2 node, double width, double height) {
        setSize(node, width, height);
    }

    /**
     * Returns the smallest rectangle that holds every node box and every edge path.
     */
    public Rectangle getBoundingBox() {
        // Stays null until the first node box or path point, so an empty graph can be told apart
        // from a box at the origin.
        Rectangle2D box = null;
        for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) {
            NodeRect r = getNodeLayout(nc.node());
            Rectangle2D nodeBox = new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight());
            if (box == null) {
                box = nodeBox;
            } else {
                box.add(nodeBox);
            }
        }
        for (EdgeCursor2 ec = edges(); ec.ok(); ec.next()) {
            for (Iterator it = getPath(ec.edge()).iterator(); it.hasNext();) {
                DoublePoint p = (DoublePoint) it.next();
                if (box == null) {
                    // Starts with a zero-size box at the first point, which add then widens.
                    box = new Rectangle2D.Double(p.x, p.y, 0, 0);
                } else {
                    box.add(p.x, p.y);
                }
            }
        }
        // An empty graph gives width and height -1. getBounds rounds outward to whole numbers.
        return box == null ? new Rectangle(0, 0, -1, -1) : box.getBounds();
    }

    // ---- edge geometry

    /**
     * Returns a new list with the bends of the edge.
     */
    public LinkedNodeList getPoints(Edge2 edge) {
        EdgeLayout layout = getEdgeLayout(edge);
        // The list is filled from the layout, so changing it leaves the edge untouched; write it
        // back with setPoints.
        LinkedNodeList points = new LinkedNodeList();
        for (int i = 0; i < layout.pointCount(); i++) {
            points.add(layout.getPoint(i));
        }
        return points;
    }

    public LinkedNodeList bendsOf(Edge2 edge) {
        return getPoints(edge);
    }

    public LinkedNodeList routeOf(Edge2 edge) {
        return getPoints(edge);
    }

    /**
     * Replaces the bends of the edge by the given points.
     */
    public void setPoints(Edge2 edge, LinkedNodeList points) {
        EdgeLayout layout = getEdgeLayout(edge);
        // The old bends are cleared first, so the given points replace them instead of being
        // appended.
        layout.clearPoints();
        for (Iterator it = points.iterator(); it.hasNext();) {
            DoublePoint p = (DoublePoint) it.next();
            layout.addPoint(p.x, p.y);
        }
    }

    public void setBends(Edge2 edge, LinkedNodeList points) {
        setPoints(edge, points);
    }

    /**
     * Returns a new list with the whole path of the edge: the absolute source point, the bends and
     * the absolute target point.
     */
    public LinkedNodeList getPath(Edge2 edge) {
        LinkedNodeList path = getPoints(edge);
        // The source point goes at index 0 and the target point last, so an edge without bends
        // still gives a path of two points.
        path.add(0, getSourcePointAbs(edge));
        path.add(getTargetPointAbs(edge));
        return path;
    }

    public LinkedNodeList pathOf(Edge2 edge) {
        return getPath(edge);
    }

    /**
     * Sets the whole path of the edge: the first point becomes the source point, the last the
     * target point and the points between the bends.
     */
    public void setPath(Edge2 edge, LinkedNodeList path) {
        // Copied so that taking off the end points leaves the caller's list unchanged. The path
        // needs at least two points: the first and last become the end points, and only the rest
        // become bends.
        LinkedNodeList bends = new LinkedNodeList(path);
        DoublePoint source = (DoublePoint) bends.pollFirst();
        DoublePoint target = (DoublePoint) bends.removeLast();
        setSourcePointAbs(edge, source);
        setTargetPointAbs(edge, target);
        setPoints(edge, bends);
    }

    public DoublePoint getSourcePointAbs(Edge2 edge) {
        DoublePoint c = getCenter(edge.source());
        DoublePoint p = getEdgeLayout(edge).getSourcePoint();
        // Absolute means node centre plus relative offset. A centre of (30, 35) with an offset of
        // (20, 0) gives (50, 35).
        return new DoublePoint(c.x + p.x, c.y + p.y);
    }

    public DoublePoint startPoint(Edge2 edge) {
        return getSourcePointAbs(edge);
    }

    public DoublePoint getTargetPointAbs(Edge2 edge) {
        DoublePoint c = getCenter(edge.target());
        DoublePoint p = getEdgeLayout(edge).getTargetPoint();
        return new DoublePoint(c.x + p.x, c.y + p.y);
    }

    public DoublePoint endPoint(Edge2 edge) {
        return getTargetPointAbs(edge);
    }

    private void setSourcePointAbs(Edge2 edge, DoublePoint point) {
        DoublePoint c = getCenter(edge.source());
        // The point is stored relative to the node's current centre, so the node must already be
        // in place. Moving the node later moves the stored point with it.
        setSourcePoint(edge, new DoublePoint(point.x - c.x, point.y - c.y));
    }

    private void setTargetPointAbs(Edge2 edge, DoublePoint point) {
        DoublePoint c = getCenter(edge.target());
        setTargetPoint(edge, new DoublePoint(point.x - c.x, point.y - c.y));
    }

    /**
     * Returns the source point relative to the centre of the source node.
     */
    public DoublePoint getSourcePoint(Edge2 edge) {
        return getEdgeLayout(edge).getSourcePoint();
    }

    public DoublePoint getSourcePointRel(Edge2 edge) {
        return getSourcePoint(edge);
    }

    public DoublePoint sourcePoint(Edge2 edge) {
        return getSourcePoint(edge);
    }

    public DoublePoint getTargetPoint(Edge2 edge) {
        return getEdgeLayout(edge).getTargetPoint();
    }

    public DoublePoint getTargetPointRel(Edge2 edge) {
        return getTargetPoint(edge);
    }

    public DoublePoint targetPoint(Edge2 edge) {
        return getTargetPoint(edge);
    }

    public void setSourcePoint(Edge2 edge, DoublePoint point) {
        getEdgeLayout(edge).setSourcePoint(point);
    }

    public void setSourcePointRel(Edge2 edge, DoublePoint point) {
        setSourcePoint(edge, point);
    }

    public void setSourcePortOffset(Edge2 edge, DoublePoint point) {
        setSourcePoint(edge, point);
    }

    public void setTargetPoint(Edge2 edge, DoublePoint point) {
        getEdgeLayout(edge).setTargetPoint(point);
    }

    public void setTargetPointRel(Edge2 edge, DoublePoint point) {
        setTargetPoint(edge, point);
    }

    public void setTargetPortOffset(Edge2 edge, DoublePoint point) {
        setTargetPoint(edge, point);
    }

    // ---- edge splitting scratch maps

    /**
     * Returns the node map that links split nodes to the edge they were cut from, made on first
     * use.
     */
    public ValueMap getSplitNodes() {
        if (splitNodes == null) {
            splitNodes = createNodeMap();
        }
        return splitNodes;
    }

    public void setSplitNodes(ValueMap splitNodes) {
        this.splitNodes = splitNodes;
    }

    /**
     * Returns the edge map that links the pieces of split edges to the edge they were cut from,
     * made on first use.
     */
    public CutCallback getCutCallback() {
        if (cutCallback == null) {
            cutCallback = createEdgeMap();
        }
        return cutCallback;
    }

    public void setCutCallback(CutCallback cutCallback) {
        this.cutCallback = cutCallback;
    }

    /**
     * Tells whether the edge is (again) part of this graph, that is, whether its pieces no longer
     * stand for it.
     */
    public boolean needsSplit(Edge2 edge) {
        // Compares the edge's graph with this instance only.
        return edge.getGraph() == this;
    }
}
