package app.layout;

import api.CutCallback;
import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import app.geom.DoublePoint;

/**
 * Derives port constraints from the drawing: an edge end gets the side of its node at which it
 * lies, or, for an end at the node centre, the side towards which its first segment leaves.
 */
public class PortConstraintConfiguratorCore {

    public PortConstraintCore createPortConstraintFromSketch(LayoutGraph2 graph, Edge2 edge, boolean source, boolean strong) {
        Node2 node = source ? edge.source() : edge.target();
        DoublePoint port = source ? graph.getSourcePoint(edge) : graph.getTargetPoint(edge);
        // Dividing by the half sizes picks the side relative to the box shape. On a 40 by 20 node,
        // the port (15, 8) gives 0.75 and 0.8, so SOUTH. The 1e-9 floor keeps a zero-sized node
        // from dividing by zero.
        double dx = port.x / Math.max(graph.getWidth(node) / 2, 1e-9);
        double dy = port.y / Math.max(graph.getHeight(node) / 2, 1e-9);
        // An end at the centre takes its side from its first segment, which needs a path of two
        // points at least.
        if (Math.abs(dx) < 1e-9 && Math.abs(dy) < 1e-9) {
            Object[] path = graph.getPath(edge).toArray();
            DoublePoint from = (DoublePoint) path[source ? 0 : path.length - 1];
            DoublePoint to = (DoublePoint) path[source ? 1 : path.length - 2];
            dx = to.x - from.x;
            dy = to.y - from.y;
        }
        byte side;
        // Ties go to north or south. A zero-length first segment gives dx = dy = 0 and so SOUTH.
        if (Math.abs(dy) >= Math.abs(dx)) {
            side = dy < 0 ? PortConstraintCore.NORTH : PortConstraintCore.SOUTH;
        } else {
            side = dx < 0 ? PortConstraintCore.WEST : PortConstraintCore.EAST;
        }
        return new PortConstraintCore(side, strong);
    }

    /**
     * Gives every edge weak constraints at both ends.
     */
    public void createPortConstraintsFromSketch(LayoutGraph2 graph, CutCallback sourceConstraints, CutCallback targetConstraints) {
        createPortConstraintsFromSketch(graph, graph.edges(), sourceConstraints, false, targetConstraints, false);
    }

    public void createPortConstraintsFromSketch(LayoutGraph2 graph, EdgeCursor2 edges, CutCallback sourceConstraints, boolean strongSource,
            CutCallback targetConstraints, boolean strongTarget) {
        for (; edges.ok(); edges.next()) {
            Edge2 edge = edges.edge();
            sourceConstraints.set(edge, createPortConstraintFromSketch(graph, edge, true, strongSource));
            targetConstraints.set(edge, createPortConstraintFromSketch(graph, edge, false, strongTarget));
        }
    }
}
