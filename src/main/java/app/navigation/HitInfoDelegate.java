/*
 * Finds the graph elements at a world point and keeps, for each kind, the ones hit in the order
 * found; the getters return the head of each list or null. The constructor runs one scan over the
 * graph for each of its six kind codes, so all the work happens at construction and later calls
 * only read the lists.
 */
package app.navigation;

import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import api.NodeCursor2;
import java.util.ArrayList;
import java.util.List;

/**
 * The graph elements found at a point, of the kinds given: 0 nodes, 1 edges, 2 bends, 3 node
 * labels, 4 edge labels (other codes find nothing). Within a kind the element painted last, the
 * topmost, comes first. With selectedOnly only selected elements are hit.
 */
public class HitInfoDelegate {
    /**
     * These are the kind codes the constructor takes; any other value, such as the -1 used to fill
     * unused slots, makes its scan find nothing.
     */
    public static final int NODE = 0;
    public static final int EDGE = 1;
    public static final int BEND = 2;
    public static final int NODE_LABEL = 3;
    public static final int EDGE_LABEL = 4;

    /**
     * Half the side of the square around a bend that counts as a hit: a bend at (10, 10) is hit at
     * (13, 7) but not at (13.5, 10).
     */
    private static final double BEND_DISTANCE = 3.0;

    /**
     * There is one list per kind, filled only by collect in the order found; each getter reads
     * just the head.
     */
    private final List nodes = new ArrayList();
    private final List edges = new ArrayList();
    private final List bends = new ArrayList();
    private final List nodeLabels = new ArrayList();
    private final List edgeLabels = new ArrayList();

    public HitInfoDelegate(GraphView graph, double x, double y, boolean selectedOnly, int first, int second, int third,
            int fourth, int fifth, int sixth) {
        // Each slot scans once, so a kind given twice is scanned twice and its hits are listed
        // twice, which leaves the getters' results unchanged.
        int[] order = {first, second, third, fourth, fifth, sixth};
        for (int i = 0; i < order.length; i++) {
            collect(graph, x, y, order[i], selectedOnly);
        }
    }

    private void collect(GraphView graph, double x, double y, int kind, boolean selectedOnly) {
        if (kind == NODE || kind == NODE_LABEL) {
            NodeCursor2 nc = graph.nodes();
            // Walks the nodes from the tail back to the head, so the last node in the cursor's
            // order is listed first.
            for (nc.rewindTail(); nc.ok(); nc.retreat()) {
                AbstractNodeRealizer realizer = graph.getNodeRealizerOf(nc.node());
                if (kind == NODE) {
                    if (realizer.isVisible() && (realizer.isSelected() || !selectedOnly) && realizer.containsPoint(x, y)) {
                        nodes.add(nc.node());
                    }
                } else {
                    // Labels are checked without the visibility test that nodes get.
                    for (int i = 0; i < realizer.labelCount(); i++) {
                        NodeLabel2 label = realizer.getLabel(i);
                        if ((label.isSelected() || !selectedOnly) && label.contains(x, y)) {
                            nodeLabels.add(label);
                        }
                    }
                }
            }
        } else if (kind == EDGE || kind == BEND || kind == EDGE_LABEL) {
            EdgeCursor2 ec = graph.edges();
            for (ec.rewindTail(); ec.ok(); ec.retreat()) {
                EdgeRealizer2 realizer = graph.getEdgeRealizerOf(ec.edge());
                if (kind == EDGE) {
                    if (realizer.isVisible() && (realizer.isSelected() || !selectedOnly) && realizer.contains(x, y)) {
                        edges.add(ec.edge());
                    }
                } else if (kind == BEND) {
                    // The bends of one edge are read from first to last, while the edges
                    // themselves go tail first.
                    for (BendCursor bc = realizer.bends(); bc.ok(); bc.next()) {
                        Bend bend = bc.bend();
                        if ((bend.isSelected() || !selectedOnly) && Math.abs(bend.getX() - x) <= BEND_DISTANCE
                                && Math.abs(bend.getY() - y) <= BEND_DISTANCE) {
                            bends.add(bend);
                        }
                    }
                } else {
                    for (int i = 0; i < realizer.labelCount(); i++) {
                        EdgeLabel label = realizer.getLabel(i);
                        if ((label.isSelected() || !selectedOnly) && label.contains(x, y)) {
                            edgeLabels.add(label);
                        }
                    }
                }
            }
        }
    }

    public Node2 getHitNode() {
        return nodes.isEmpty() ? null : (Node2) nodes.get(0);
    }

    public Edge2 getHitEdge() {
        return edges.isEmpty() ? null : (Edge2) edges.get(0);
    }

    public Bend getHitBend() {
        return bends.isEmpty() ? null : (Bend) bends.get(0);
    }

    public NodeLabel2 getHitNodeLabel() {
        return nodeLabels.isEmpty() ? null : (NodeLabel2) nodeLabels.get(0);
    }

    public EdgeLabel getHitEdgeLabel() {
        return edgeLabels.isEmpty() ? null : (EdgeLabel) edgeLabels.get(0);
    }
}
