/*
 * Draws a node as a rectangle, rounded rectangle or ellipse, filled with one color or a
 * corner-to-corner gradient and outlined, or hands drawing over to one realizer from a list it
 * holds. The add, remove and set methods keep that realizer delegate pointing into the list, and
 * paint moves and sizes the delegate to this node's bounds before each drawing. Layer painting
 * draws only when the asked layer equals the node's own. write and read store the look, then each
 * held realizer by class name and state, nested shape realizers recursively, ending with the
 * delegate's list index.
 */
package app.navigation;

import api.LinkedNodeList;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A node drawn as a shape (rectangle, rounded rectangle or ellipse) filled with one color or a
 * gradient of two, on a layer. It can also stand for a list of other realizers: when one of them
 * is its realizer delegate, that one is drawn in its bounds instead.
 */
public class ShapeNodeRealizerDelegate extends AbstractNodeRealizer {
    /**
     * Shape type codes tested in shape(); any other value falls back to the plain bounding box.
     */
    public static final byte RECT = 0;
    public static final byte ROUND_RECT = 1;
    public static final byte ELLIPSE = 2;
    /** The arc size of the corners of a rounded rectangle. */
    private static final double ARC = 10.0;

    /**
     * Order matters, since write records the delegate by its index in this list.
     */
    private final List realizers = new ArrayList();
    /**
     * write stores its indexOf, which is -1 when it is null or not in the list, and read turns -1
     * back into null.
     */
    private AbstractNodeRealizer realizerDelegate;
    private Color fillColor2;
    /**
     * When true the fill is skipped but the outline is still drawn.
     */
    private boolean transparent;
    private byte shapeType = RECT;
    private byte layer;

    public ShapeNodeRealizerDelegate() {
    }

    public ShapeNodeRealizerDelegate(AbstractNodeRealizer source) {
        super(source);
        if (source instanceof ShapeNodeRealizerDelegate) {
            ShapeNodeRealizerDelegate shape = (ShapeNodeRealizerDelegate) source;
            fillColor2 = shape.fillColor2;
            transparent = shape.transparent;
            shapeType = shape.shapeType;
            layer = shape.layer;
            // Each held realizer is copied with createCopy and the delegate is matched by identity
            // to its copy; a delegate outside the list leaves the copy without one.
            for (int i = 0; i < shape.realizers.size(); i++) {
                AbstractNodeRealizer copy = ((AbstractNodeRealizer) shape.realizers.get(i)).createCopy();
                realizers.add(copy);
                if (shape.realizers.get(i) == shape.realizerDelegate) {
                    realizerDelegate = copy;
                }
            }
        }
    }

    public AbstractNodeRealizer createCopy(AbstractNodeRealizer source) {
        return new ShapeNodeRealizerDelegate(source);
    }

    // ---- the realizers stood for

    /**
     * Adds a realizer; the first one added becomes the realizer delegate.
     */
    public void addRealizer(AbstractNodeRealizer realizer) {
        // Duplicates are kept; an add sets the delegate only while the delegate slot is empty.
        realizers.add(realizer);
        if (realizerDelegate == null) {
            realizerDelegate = realizer;
        }
    }

    public void removeRealizer(AbstractNodeRealizer realizer) {
        // Removes the first equal entry; if it was the delegate, the slot becomes null instead of
        // passing to another realizer.
        realizers.remove(realizer);
        if (realizerDelegate == realizer) {
            realizerDelegate = null;
        }
    }

    public int realizerCount() {
        return realizers.size();
    }

    public AbstractNodeRealizer getRealizer(int index) {
        return (AbstractNodeRealizer) realizers.get(index);
    }

    public void setRealizer(int index, AbstractNodeRealizer realizer) {
        // The check runs before replacing so the delegate follows its slot to the new realizer; a
        // bad index throws before anything changes.
        if (realizerDelegate == realizers.get(index)) {
            realizerDelegate = realizer;
        }
        realizers.set(index, realizer);
    }

    public AbstractNodeRealizer getRealizerDelegate() {
        return realizerDelegate;
    }

    public void setRealizerDelegate(AbstractNodeRealizer realizer) {
        realizerDelegate = realizer;
    }

    // ---- look

    public Color getFillColor2() {
        return fillColor2;
    }

    public void setFillColor2(Color color) {
        fillColor2 = color;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public byte getShapeType() {
        return shapeType;
    }

    public void setShapeType(byte shapeType) {
        this.shapeType = shapeType;
    }

    public byte getLayer() {
        return layer;
    }

    public void setLayer(byte layer) {
        this.layer = layer;
    }

    /**
     * Sets the layer; the node is drawn at the front or back of it alike.
     */
    public void setLayer(byte layer, boolean front) {
        this.layer = layer;
    }

    public NodeLabel2 createNodeLabel() {
        // The label is owned by this realizer from the start.
        NodeLabel2 label = new NodeLabel2();
        label.setOwner(this);
        return label;
    }

    // ---- bounds

    public void setCenterX(double x) {
        // Each single-coordinate setter goes through setCenter, setLocation or setSize and passes
        // the other coordinate through unchanged.
        setCenter(x, getCenterY());
    }

    public void setCenterY(double y) {
        setCenter(getCenterX(), y);
    }

    public void setX(double x) {
        setLocation(x, getY());
    }

    public void setY(double y) {
        setLocation(getX(), y);
    }

    public void setWidth(double width) {
        setSize(width, getHeight());
    }

    public void setHeight(double height) {
        setSize(getWidth(), height);
    }

    public void setFrame(double x, double y, double width, double height) {
        // Location is set before size.
        setLocation(x, y);
        setSize(width, height);
    }

    public void setFrame(Rectangle2D frame) {
        setFrame(frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight());
    }

    /**
     * Returns the handle at the point, 1 to 8, or 0 for none.
     */
    public byte hotSpotHit(double x, double y) {
        return classifyPosition(x, y);
    }

    public boolean findBBIntersection(double x1, double y1, double x2, double y2, Point2D result) {
        // Answers the same as findIntersection, since both call intersectsLine.
        return intersectsLine(x1, y1, x2, y2, result);
    }

    public boolean findIntersection(double x1, double y1, double x2, double y2, Point2D result) {
        return intersectsLine(x1, y1, x2, y2, result);
    }

    public void calcUnionRect(Rectangle2D bounds, byte type) {
        calcUnionRectOfType(bounds, type);
    }

    public boolean intersects(double x, double y, double width, double height) {
        // Tests the rectangle bounds, whatever the shape type.
        return getBoundingBox().intersects(x, y, width, height);
    }

    public boolean contains(double x, double y) {
        return containsPoint(x, y);
    }

    /**
     * Returns the places an edge may end at: the center and the middles of the four sides, as
     * offsets from the center.
     */
    public LinkedNodeList getPortCandidates(double gridResolution) {
        LinkedNodeList candidates = new LinkedNodeList();
        double halfWidth = getWidth() / 2;
        double halfHeight = getHeight() / 2;
        // Order is center, top, right, bottom, left, with y growing downward. Example: a 60 by 30
        // node gives (0,0), (0,-15), (30,0), (0,15), (-30,0).
        double[][] offsets = {{0, 0}, {0, -halfHeight}, {halfWidth, 0}, {0, halfHeight}, {-halfWidth, 0}};
        for (int i = 0; i < offsets.length; i++) {
            candidates.addLast(new PortDelegate(null, offsets[i][0], offsets[i][1]));
        }
        return candidates;
    }

    public RealizedNode getMouseInputEditorProvider() {
        return getOwnerNode();
    }

    /**
     * Nothing to do: edge paths are worked out from the node bounds whenever they are drawn.
     */
    public void setEdgesDirty() {
    }

    // ---- painting

    /**
     * Draws the realizer delegate in this node's bounds, or the node's own shape.
     */
    public void paint(Graphics2D graphics) {
        if (realizerDelegate != null) {
            // The delegate is moved and resized on every call, so it draws where this node is, and
            // it keeps those bounds afterward.
            realizerDelegate.setLocation(getX(), getY());
            realizerDelegate.setSize(getWidth(), getHeight());
            realizerDelegate.paint(graphics);
        } else {
            super.paint(graphics);
        }
    }

    public void paintDecorated(Graphics2D graphics) {
        Shape shape = shape();
        // A null fill color or the transparent flag skips the fill.
        if (!transparent && getFillColor() != null) {
            // With a second color the gradient runs from the top-left corner in the fill color to
            // the bottom-right corner in fillColor2.
            graphics.setPaint(fillColor2 == null ? getFillColor()
                    : new GradientPaint((float) getX(), (float) getY(), getFillColor(), (float) (getX() + getWidth()),
                            (float) (getY() + getHeight()), fillColor2));
            graphics.fill(shape);
        }
        // The outline is drawn after the fill so it lies on top; a null line color skips it.
        if (getLineColor() != null) {
            graphics.setColor(getLineColor());
            graphics.setStroke(getLineType());
            graphics.draw(shape);
        }
    }

    private Shape shape() {
        if (shapeType == ELLIPSE) {
            return new Ellipse2D.Double(getX(), getY(), getWidth(), getHeight());
        }
        if (shapeType == ROUND_RECT) {
            // Corners are rounded with ARC in both directions.
            return new RoundRectangle2D.Double(getX(), getY(), getWidth(), getHeight(), ARC, ARC);
        }
        return getBoundingBox();
    }

    public void paintHotSpots(Graphics2D graphics) {
        paintHandles(graphics);
    }

    public void paintSloppy(Graphics2D graphics) {
        paintAfter(graphics);
    }

    public void paintText(Graphics2D graphics) {
        paintContent(graphics);
    }

    /**
     * Draws the node if it lies on the layer.
     */
    public void paintLayer(Graphics2D graphics, byte layer) {
        // Nodes on other layers draw nothing here.
        if (layer == this.layer) {
            paint(graphics);
        }
    }

    public void paintLayerSloppy(Graphics2D graphics, byte layer) {
        if (layer == this.layer) {
            paintSloppy(graphics);
        }
    }

    // ---- input and output

    public void write(ObjectOutputStream out) throws IOException {
        // read consumes the same values, so this order must match it exactly.
        writeState(out);
        out.writeObject(fillColor2);
        out.writeBoolean(transparent);
        out.writeByte(shapeType);
        out.writeByte(layer);
        // the realizers stood for, each by its class and state, then the index of the delegate
        out.writeInt(realizers.size());
        for (int i = 0; i < realizers.size(); i++) {
            AbstractNodeRealizer realizer = getRealizer(i);
            // The class name lets read create the right subclass; nested shape realizers use write
            // so their own held realizers go too, others only writeState.
            out.writeObject(realizer.getClass().getName());
            if (realizer instanceof ShapeNodeRealizerDelegate) {
                ((ShapeNodeRealizerDelegate) realizer).write(out);
            } else {
                realizer.writeState(out);
            }
        }
        out.writeInt(realizers.indexOf(realizerDelegate));
    }

    public void read(ObjectInputStream in) throws IOException, ClassNotFoundException {
        readState(in);
        fillColor2 = (Color) in.readObject();
        transparent = in.readBoolean();
        shapeType = in.readByte();
        layer = in.readByte();
        // Cleared first so reading replaces the held list rather than adding to it.
        realizers.clear();
        // Counts down from the stored count, so zero or a negative count reads nothing.
        for (int i = in.readInt(); i > 0; i--) {
            AbstractNodeRealizer realizer;
            try {
                // Loaded without initialization through this class's loader; the class must extend
                // AbstractNodeRealizer and have a no-argument constructor.
                realizer = Class.forName((String) in.readObject(), false, ShapeNodeRealizerDelegate.class.getClassLoader())
                        .asSubclass(AbstractNodeRealizer.class).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                // Reflection and cast failures reach callers as IOException.
                throw new IOException("Cannot create a realizer stood for", e);
            }
            if (realizer instanceof ShapeNodeRealizerDelegate) {
                ((ShapeNodeRealizerDelegate) realizer).read(in);
            } else {
                realizer.readState(in);
            }
            realizers.add(realizer);
        }
        int delegate = in.readInt();
        // An index past the end of the list throws from getRealizer.
        realizerDelegate = delegate < 0 ? null : getRealizer(delegate);
    }
}
