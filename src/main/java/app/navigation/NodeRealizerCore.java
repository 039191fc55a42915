/*
 * Draws a node that can hold a GraphView of its own and paints that inner graph inside the node
 * while expanded. Normal painting draws the inner graph before the node's own content, sloppy
 * painting after it. Both go through paintInnerGraph, which works on a graphics copy, may clip to
 * the bounding box and may scale the inner graph to fit the node. Copies take over the inner graph
 * reference and the three flags, and write and read store only the flags after the base state.
 */
package app.navigation;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A node that shows a graph of its own inside it. Expanded, the inner graph is drawn in the
 * node's box: with transformation scaled to fit it, with clipping cut off at its border.
 */
public class NodeRealizerCore extends ShapeNodeRealizerDelegate {
    /**
     * The copy constructor takes this reference, so changes made to the graph itself show in every
     * copy; setInnerGraph replaces it in this realizer only.
     */
    private GraphView innerGraph;
    private boolean clipping = true;
    private boolean transformation = true;
    private boolean expanded = true;

    public NodeRealizerCore() {
    }

    public NodeRealizerCore(AbstractNodeRealizer source) {
        super(source);
        // Realizers of other types supply only base state; the flags keep their defaults, all
        // true, and the inner graph stays null.
        if (source instanceof NodeRealizerCore) {
            NodeRealizerCore core = (NodeRealizerCore) source;
            innerGraph = core.innerGraph;
            clipping = core.clipping;
            transformation = core.transformation;
            expanded = core.expanded;
        }
    }

    public AbstractNodeRealizer createCopy(AbstractNodeRealizer source) {
        return new NodeRealizerCore(source);
    }

    public boolean getClipping() {
        return clipping;
    }

    public void setClipping(boolean clipping) {
        this.clipping = clipping;
    }

    public boolean getTransformation() {
        return transformation;
    }

    public void setTransformation(boolean transformation) {
        this.transformation = transformation;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public GraphView getInnerGraph() {
        return innerGraph;
    }

    public void setInnerGraph(GraphView innerGraph) {
        this.innerGraph = innerGraph;
    }

    /**
     * Draws the node and, expanded, its inner graph.
     */
    public void paintContent(Graphics2D graphics) {
        // The inner graph goes first so the node's own content is painted over it.
        if (expanded && innerGraph != null) {
            paintInnerGraph(graphics, false);
        }
        super.paintContent(graphics);
    }

    public void paintSloppy(Graphics2D graphics) {
        super.paintSloppy(graphics);
        // In sloppy painting the order is reversed: the inner graph is drawn on top of the base
        // drawing.
        if (expanded && innerGraph != null) {
            paintInnerGraph(graphics, true);
        }
    }

    private void paintInnerGraph(Graphics2D graphics, boolean sloppy) {
        // Clip and transform stay on this copy, which dispose drops, so later painting on the
        // caller's graphics is unaffected.
        Graphics2D inner = (Graphics2D) graphics.create();
        try {
            if (clipping) {
                inner.clip(getBoundingBox());
            }
            Rectangle bounds = innerGraph.getBounds();
            // Empty bounds skip the scaling, which avoids an infinite scale; the inner graph is
            // then drawn at its own coordinates.
            if (transformation && bounds.width > 0 && bounds.height > 0) {
                // Uniform scale that makes the whole inner graph fit: a 100 by 60 node and a 200
                // by 200 inner graph give min(0.5, 0.3) = 0.3. The translations then put the inner
                // graph's center on the node's center.
                double scale = Math.min(getWidth() / bounds.width, getHeight() / bounds.height);
                inner.translate(getCenterX(), getCenterY());
                inner.scale(scale, scale);
                inner.translate(-bounds.getCenterX(), -bounds.getCenterY());
            }
            BorderRenderer renderer = new BorderRenderer();
            if (sloppy) {
                renderer.paintSloppy(inner, innerGraph);
            } else {
                renderer.paint(inner, innerGraph);
            }
        } finally {
            inner.dispose();
        }
    }

    /**
     * Writes the node and its settings; the inner graph is not written.
     */
    public void write(ObjectOutputStream out) throws IOException {
        // The three flags follow the base data in this order, and read must take them back in the
        // same order.
        super.write(out);
        out.writeBoolean(clipping);
        out.writeBoolean(transformation);
        out.writeBoolean(expanded);
    }

    public void read(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.read(in);
        // The inner graph is not in the stream, so after reading it keeps whatever this realizer
        // held before.
        clipping = in.readBoolean();
        transformation = in.readBoolean();
        expanded = in.readBoolean();
    }
}
