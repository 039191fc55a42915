package app.navigation;

import api.LinkedNodeList;
import api.Node2;
import app.navigation.hierarchy.NodeHierarchy;
import app.layout.NodeRect;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The look of a node: its box, colors, labels and selection state, with the hooks that paint it
 * and test points and lines against it.
 * <p>
 * Painting: {@link #paint} draws the handles of a selected node, the body through
 * {@link #paintDecorated} and the labels through {@link #paintContent}; {@link #paintAfter} is the
 * simplified drawing for small scales, the body alone.
 */
public abstract class AbstractNodeRealizer implements NodeRect {
    /** Switches for alternative layouts of the navigation control; 0 is the normal one. */
    public static int primaryFlag;
    public static int secondaryFlag;

    /** Size of the square handles drawn around a selected node. */
    private static final double HANDLE_SIZE = 5.0;

    private Node2 node;
    private double x;
    private double y;
    private double width = 30.0;
    private double height = 30.0;
    private Color fillColor = new Color(255, 204, 0);
    private Color lineColor = Color.black;
    private LineStyle lineType = LineStyle.LINE_1;
    private boolean selected;
    private boolean visible = true;
    private byte type;
    private final List labels = new ArrayList();

    public AbstractNodeRealizer() {
    }

    /**
     * The node and the selection state are not copied, so a copy starts unattached and unselected.
     * Each label is copied and owned by the new realizer.
     */
    public AbstractNodeRealizer(AbstractNodeRealizer source) {
        x = source.x;
        y = source.y;
        width = source.width;
        height = source.height;
        fillColor = source.fillColor;
        lineColor = source.lineColor;
        lineType = source.lineType;
        visible = source.visible;
        type = source.type;
        for (int i = 0; i < source.labels.size(); i++) {
            addLabel(((NodeLabel2) source.labels.get(i)).createCopy());
        }
    }

    /**
     * Returns a new realizer of this realizer's kind that takes its settings from the source.
     */
    public abstract AbstractNodeRealizer createCopy(AbstractNodeRealizer source);

    public AbstractNodeRealizer createCopy() {
        return createCopy(this);
    }

    public Node2 getNode() {
        return node;
    }

    public void setNode(Node2 node) {
        this.node = node;
    }

    /**
     * Returns the graph view that holds this realizer's node, or null.
     */
    GraphView getGraph() {
        // Null when the realizer has no node or its graph is not a GraphView; selection changes
        // then fire no event.
        return node != null && node.getGraph() instanceof GraphView ? (GraphView) node.getGraph() : null;
    }

    // ---- geometry

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getCenterX() {
        // The center is derived from the corner: x 10 and width 30 give a center x of 25.
        return x + width / 2;
    }

    public double getCenterY() {
        return y + height / 2;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
        boundsChanged();
    }

    public void setCenter(double x, double y) {
        // Sets the corner so that the center lands on the point. A center of (50, 40) with a size
        // of 30 by 20 gives the corner (35, 30).
        setLocation(x - width / 2, y - height / 2);
    }

    /**
     * Sets the size and keeps the upper left corner in place.
     */
    public void setSize(double width, double height) {
        // The center moves by half the change: growing from 30 to 40 wide moves the center x 5 to
        // the right.
        this.width = width;
        this.height = height;
        boundsChanged();
    }

    /**
     * Hook called when the node's box changed: the group that holds the node fits itself again.
     */
    protected void boundsChanged() {
        // Without a node, or without a hierarchy for its graph, nothing is told.
        NodeHierarchy hierarchy = node == null ? null : NodeHierarchy.forGraph(node.getGraph());
        if (hierarchy != null) {
            hierarchy.nodeBoundsChanged(node);
        }
    }

    public void moveBy(double dx, double dy) {
        // Goes through setLocation so the enclosing group is also told.
        setLocation(x + dx, y + dy);
    }

    public Rectangle2D.Double getBoundingBox() {
        return new Rectangle2D.Double(x, y, width, height);
    }

    /**
     * Tells whether the node's box lies fully inside the given box.
     */
    public boolean isInBox(double boxX, double boxY, double boxWidth, double boxHeight) {
        // Edges count as inside: a node lying on the border of the box is in it.
        return x >= boxX && y >= boxY && x + width <= boxX + boxWidth && y + height <= boxY + boxHeight;
    }

    public boolean containsPoint(double px, double py) {
        // Points on the border count as contained.
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    /**
     * Finds where the segment from (x1,y1) to (x2,y2) enters the node's box, seen from (x1,y1), and
     * puts it into result.
     */
    public boolean intersectsLine(double x1, double y1, double x2, double y2, Point2D result) {
        // Clips the segment by a parameter t that runs from 0 at (x1,y1) to 1 at (x2,y2), one box
        // side at a time. t0 is the latest entry and t1 the earliest exit. Example: for a box
        // 0..30 square and a segment from (-10,15) to (20,15), the left side gives t0 = -10 / -30
        // = 1/3, so the result is (0,15).
        double dx = x2 - x1;
        double dy = y2 - y1;
        double t0 = 0.0;
        double t1 = 1.0;
        double[] p = {-dx, dx, -dy, dy};
        double[] q = {x1 - x, x + width - x1, y1 - y, y + height - y1};
        for (int i = 0; i < 4; i++) {
            // A segment parallel to a side and outside it can not meet the box.
            if (p[i] == 0) {
                if (q[i] < 0) {
                    return false;
                }
            } else {
                double t = q[i] / p[i];
                if (p[i] < 0) {
                    t0 = Math.max(t0, t);
                } else {
                    t1 = Math.min(t1, t);
                }
            }
        }
        // The segment leaves the box before it enters it: there is no intersection and the result
        // stays unchanged.
        if (t0 > t1) {
            return false;
        }
        // A segment that starts inside keeps t0 at 0, so the result is its start point.
        result.setLocation(x1 + t0 * dx, y1 + t0 * dy);
        return true;
    }

    /**
     * Returns which handle of a selected node lies at the point: 1 to 8 clockwise from the upper
     * left corner, or 0 for none.
     */
    public byte classifyPosition(double px, double py) {
        if (!hasHandles()) {
            return 0;
        }
        double[][] handles = handleCenters();
        for (int i = 0; i < handles.length; i++) {
            // Each handle is hit within half its size, 2.5, on both axes. On a very small node the
            // handles overlap and the lower number wins.
            if (Math.abs(px - handles[i][0]) <= HANDLE_SIZE / 2 && Math.abs(py - handles[i][1]) <= HANDLE_SIZE / 2) {
                return (byte) (i + 1);
            }
        }
        return 0;
    }

    private double[][] handleCenters() {
        double cx = getCenterX();
        double cy = getCenterY();
        double right = x + width;
        double bottom = y + height;
        // The order is the numbering of classifyPosition minus one: upper left, top middle, upper
        // right, right middle, lower right, bottom middle, lower left, left middle.
        return new double[][] {{x, y}, {cx, y}, {right, y}, {right, cy}, {right, bottom}, {cx, bottom}, {x, bottom}, {x, cy}};
    }

    /**
     * Adds the box of the node and of its labels to the bounds; a bounds with a negative width is
     * empty and takes the node's box.
     */
    public void updateBounds(Rectangle2D bounds) {
        union(bounds, getBoundingBox());
        for (int i = 0; i < labels.size(); i++) {
            NodeLabel2 label = (NodeLabel2) labels.get(i);
            // Hidden labels and labels without width do not widen the bounds.
            if (label.isVisible() && label.getWidth() > 0) {
                union(bounds, label.getBox());
            }
        }
    }

    static void union(Rectangle2D bounds, Rectangle2D box) {
        // A negative width or height marks the bounds as empty, so it takes the box. Adding to it
        // would stretch it to the dummy corner.
        if (bounds.getWidth() < 0 || bounds.getHeight() < 0) {
            bounds.setFrame(box);
        } else {
            bounds.add(box);
        }
    }

    public void calcUnionRect(Rectangle2D bounds) {
        // A hidden node adds nothing to the bounds.
        if (visible) {
            updateBounds(bounds);
        }
    }

    public void calcUnionRectOfType(Rectangle2D bounds, byte type) {
        if (this.type == type) {
            calcUnionRect(bounds);
        }
    }

    /**
     * Returns the candidate points where edges may attach: the node's center.
     */
    public LinkedNodeList getAnchor(double value) {
        LinkedNodeList list = new LinkedNodeList();
        list.add(new Point2D.Double(getCenterX(), getCenterY()));
        return list;
    }

    // ---- state

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets the selection state; a change is reported to the graph's selection listeners.
     */
    public void setSelected(boolean selected) {
        // Only a real change is reported, so setting the same state twice fires no event.
        if (this.selected != selected) {
            this.selected = selected;
            GraphView graph = getGraph();
            if (graph != null) {
                graph.fireSelectionEvent(node);
            }
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }

    public LineStyle getLineType() {
        return lineType;
    }

    public void setLineType(LineStyle lineType) {
        this.lineType = lineType;
    }

    public SizeBounds getSizeConstraints() {
        return null;
    }

    public RealizedNode getOwnerNode() {
        return null;
    }

    /**
     * Hook called when a generic realizer gets another configuration.
     */
    protected void onConfigurationChanged() {
    }

    /**
     * Hook called when the realizer's node is removed.
     */
    protected void notifyRemoval() {
    }

    /**
     * Hook called when a label of this realizer changed its size or text.
     */
    protected void fireChange(NodeLabel2 label) {
    }

    // ---- labels

    public int labelCount() {
        return labels.size();
    }

    public NodeLabel2 getLabel(int index) {
        return (NodeLabel2) labels.get(index);
    }

    /**
     * Returns the first label, creating it if the realizer has none.
     */
    public NodeLabel2 getLabel() {
        if (labels.isEmpty()) {
            addLabel(new NodeLabel2());
        }
        return (NodeLabel2) labels.get(0);
    }

    public void setLabel(NodeLabel2 label) {
        if (labels.isEmpty()) {
            addLabel(label);
        } else {
            label.setOwner(this);
            labels.set(0, label);
        }
    }

    public void addLabel(NodeLabel2 label) {
        label.setOwner(this);
        labels.add(label);
    }

    public void removeLabel(NodeLabel2 label) {
        labels.remove(label);
    }

    public String getLabelText() {
        // Tests for labels first, because getLabel would add an empty label.
        return labels.isEmpty() ? "" : getLabel().getText();
    }

    public void setLabelText(String text) {
        // Creates the first label if there is none.
        getLabel().setText(text);
    }

    // ---- painting

    public void paint(Graphics2D graphics) {
        if (!visible) {
            return;
        }
        // Handles are painted first, so the body paints over their inner halves.
        if (hasHandles()) {
            paintHandles(graphics);
        }
        paintDecorated(graphics);
        paintContent(graphics);
    }

    /**
     * Paints the body of the node: its filled box and border.
     */
    public void paintDecorated(Graphics2D graphics) {
        paintBox(graphics);
    }

    /**
     * Draws the node's box with its fill color and border.
     */
    final void paintBox(Graphics2D graphics) {
        Rectangle2D.Double box = getBoundingBox();
        // A null fill color leaves the box unfilled, and a null line color leaves it without a
        // border.
        if (fillColor != null) {
            graphics.setColor(fillColor);
            graphics.fill(box);
        }
        if (lineColor != null) {
            graphics.setColor(lineColor);
            graphics.setStroke(lineType);
            graphics.draw(box);
        }
    }

    /**
     * Paints the node for small scales: its body without labels.
     */
    public void paintAfter(Graphics2D graphics) {
        paintDecorated(graphics);
    }

    /**
     * Paints the labels.
     */
    public void paintContent(Graphics2D graphics) {
        for (int i = 0; i < labels.size(); i++) {
            ((NodeLabel2) labels.get(i)).paint(graphics);
        }
    }

    public boolean hasHandles() {
        return selected;
    }

    /**
     * Paints the eight handles of a selected node.
     */
    public void paintHandles(Graphics2D graphics) {
        graphics.setColor(Color.black);
        graphics.setStroke(new BasicStroke(1.0f));
        double[][] handles = handleCenters();
        for (int i = 0; i < handles.length; i++) {
            graphics.fill(new Rectangle2D.Double(handles[i][0] - HANDLE_SIZE / 2, handles[i][1] - HANDLE_SIZE / 2, HANDLE_SIZE, HANDLE_SIZE));
        }
    }

    // ---- state input and output

    public void writeState(ObjectOutputStream stream) throws IOException {
        // Format byte; readState rejects any other value. The order of the fields here must match
        // readState exactly.
        stream.writeByte(0);
        stream.writeDouble(x);
        stream.writeDouble(y);
        stream.writeDouble(width);
        stream.writeDouble(height);
        stream.writeObject(fillColor);
        stream.writeObject(lineColor);
        // The line style is stored as its width and type byte and is built anew on read.
        stream.writeFloat(lineType.getLineWidth());
        stream.writeByte(lineType.getLineType());
        stream.writeBoolean(visible);
        stream.writeByte(type);
        // The node and the selection state are not part of the stored state.
        stream.writeInt(labels.size());
        for (int i = 0; i < labels.size(); i++) {
            ((NodeLabel2) labels.get(i)).write(stream);
        }
    }

    public void readState(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        if (stream.readByte() != 0) {
            throw new IOException("unknown node realizer state format");
        }
        x = stream.readDouble();
        y = stream.readDouble();
        width = stream.readDouble();
        height = stream.readDouble();
        fillColor = (Color) stream.readObject();
        lineColor = (Color) stream.readObject();
        // The width is read into a local first, so it is taken from the stream before the type
        // byte, in the order written.
        float lineWidth = stream.readFloat();
        lineType = new LineStyle(lineWidth, stream.readByte());
        visible = stream.readBoolean();
        type = stream.readByte();
        // Existing labels are dropped; each read label is owned by this realizer through addLabel.
        labels.clear();
        int count = stream.readInt();
        for (int i = 0; i < count; i++) {
            NodeLabel2 label = new NodeLabel2();
            label.read(stream);
            addLabel(label);
        }
    }
}
