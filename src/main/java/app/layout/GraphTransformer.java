package app.layout;

import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import api.Node2;
import api.NodeCursor2;
import app.geom.DoublePoint;

import java.util.Iterator;

/**
 * Transforms the whole drawing of a layout graph: node boxes, bends and ports. Applying
 * {@link #ROTATE} and then {@link #MIRROR} swaps the x and y axes.
 */
public class GraphTransformer {

    /**
     * Mirrors the drawing at the y axis: (x, y) becomes (-x, y).
     */
    public static final byte MIRROR = 1;

    /**
     * Rotates the drawing by 90 degrees: (x, y) becomes (-y, x).
     */
    public static final byte ROTATE = 2;

    private final byte operation;

    public GraphTransformer(byte operation) {
        this.operation = operation;
    }

    public void apply(LayoutGraph2 graph) {
        transform(graph, false);
    }

    /**
     * Undoes {@link #apply(LayoutGraph2)}.
     */
    public void revert(LayoutGraph2 graph) {
        transform(graph, true);
    }

    private DoublePoint map(DoublePoint p, boolean inverse) {
        if (operation == MIRROR) {
            return new DoublePoint(-p.x, p.y);
        }
        if (operation == ROTATE) {
            // The inverse of the rotation is (x, y) to (y, -x). For example, (1,2) rotates to
            // (-2,1) and reverts to (1,2). Mirroring is its own inverse.
            return inverse ? new DoublePoint(p.y, -p.x) : new DoublePoint(-p.y, p.x);
        }
        // Any other operation value leaves the points unchanged.
        return p;
    }

    private void transform(LayoutGraph2 graph, boolean inverse) {
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            Node2 node = nc.node();
            NodeRect r = graph.getNodeLayout(node);
            DoublePoint c = map(graph.getCenter(node), inverse);
            // Rotation swaps width and height, and the box is re-centred on the mapped centre. For
            // example, a 40x20 box centred at (10,0) becomes 20x40 centred at (0,10), at
            // (-10,-10).
            double width = operation == ROTATE ? r.getHeight() : r.getWidth();
            double height = operation == ROTATE ? r.getWidth() : r.getHeight();
            r.setSize(width, height);
            r.setLocation(c.x - width / 2, c.y - height / 2);
        }
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            LinkedNodeList bends = new LinkedNodeList();
            for (Iterator it = graph.getPoints(edge).iterator(); it.hasNext();) {
                bends.add(map((DoublePoint) it.next(), inverse));
            }
            graph.setPoints(edge, bends);
            // The end offsets are mapped with the same linear map, so they stay relative to the
            // moved centres.
            graph.setSourcePoint(edge, map(graph.getSourcePoint(edge), inverse));
            graph.setTargetPoint(edge, map(graph.getTargetPoint(edge), inverse));
        }
    }
}
