package app.layout;

import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import api.Node2;
import api.NodeCursor2;
import app.geom.DoublePoint;

import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Geometric helpers on layout graphs.
 */
public final class GraphGeometry {

    private GraphGeometry() {
    }

    /**
     * Returns the smallest rectangle that holds the boxes of the given nodes, or an empty
     * rectangle (0,0,-1,-1) when there are none.
     */
    public static Rectangle2D getBoundingBox(LayoutGraph2 graph, NodeCursor2 nodes) {
        Rectangle2D box = null;
        // The cursor is rewound first, so all of its nodes count even if it was already advanced.
        for (nodes.rewindHead(); nodes.ok(); nodes.next()) {
            NodeRect r = graph.getNodeLayout(nodes.node());
            // A new rectangle per node keeps box.add from changing the node's layout.
            Rectangle2D nodeBox = new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight());
            if (box == null) {
                box = nodeBox;
            } else {
                box.add(nodeBox);
            }
        }
        // The negative size marks that there are no nodes, and isEmpty() returns true for it.
        return box == null ? new Rectangle2D.Double(0, 0, -1, -1) : box;
    }

    /**
     * Returns the length of the path of the edge.
     */
    public static double lengthOf(LayoutGraph2 graph, Edge2 edge) {
        double length = 0;
        DoublePoint previous = null;
        // Sums the straight segments between consecutive points, and fewer than two points give 0.
        // For example, (0,0), (3,4), (3,10) gives 5+6 = 11.
        for (Iterator it = graph.getPath(edge).iterator(); it.hasNext();) {
            DoublePoint p = (DoublePoint) it.next();
            if (previous != null) {
                length += DoublePoint.distance(previous, p);
            }
            previous = p;
        }
        return length;
    }

    /**
     * Returns the distance between the centres of two nodes.
     */
    public static double distance(LayoutGraph2 graph, Node2 node1, Node2 node2) {
        return DoublePoint.distance(graph.getCenter(node1), graph.getCenter(node2));
    }

    /**
     * Moves the given nodes, and the bends of the edges between them, by (dx, dy).
     */
    public static void moveNodes(LayoutGraph2 graph, NodeCursor2 nodes, double dx, double dy) {
        Set moved = new HashSet();
        for (nodes.rewindHead(); nodes.ok(); nodes.next()) {
            Node2 node = nodes.node();
            moved.add(node);
            graph.setLocation(node, graph.getX(node) + dx, graph.getY(node) + dy);
        }
        // Only out-edges are visited, so each edge inside the set, self-loops included, is moved
        // once. Edges leaving the set keep their bends. End points are relative to the node
        // centres, so they follow the nodes.
        for (Iterator it = moved.iterator(); it.hasNext();) {
            for (EdgeCursor2 ec = ((Node2) it.next()).outEdges(); ec.ok(); ec.next()) {
                Edge2 edge = ec.edge();
                if (moved.contains(edge.target())) {
                    LinkedNodeList bends = new LinkedNodeList();
                    for (Iterator b = graph.getPoints(edge).iterator(); b.hasNext();) {
                        DoublePoint p = (DoublePoint) b.next();
                        bends.add(new DoublePoint(p.x + dx, p.y + dy));
                    }
                    graph.setPoints(edge, bends);
                }
            }
        }
    }

    /**
     * Makes the edge a straight line between the centres of its nodes.
     */
    public static void resetPath(LayoutGraph2 graph, Edge2 edge) {
        // An empty bend list and zero offsets put both ends at the node centres.
        graph.setPoints(edge, new LinkedNodeList());
        graph.setSourcePoint(edge, DoublePoint.ZERO);
        graph.setTargetPoint(edge, DoublePoint.ZERO);
    }
}
