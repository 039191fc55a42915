/*
 * Defines a fixed set of arrow heads. Each has a shape in a local frame with the tip at the origin
 * and the body toward -x, plus an id byte, a name, an arrow length and a clip length. The static
 * helpers build the shapes once, when the class loads, and the private constructor limits the set
 * to the fifteen constants. To draw a head, paint turns a tip point and a direction into a
 * rotation-and-translation transform and places the shape with it. It then fills and outlines the
 * placed shape according to the filled and white flags.
 */
package app.navigation;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/**
 * An arrow head at an edge end. Its shape points along +x with the tip at the origin; the edge
 * line stops the clip length before the tip.
 */
public final class Arrow2 {
    /**
     * NONE has no shape, so painting it draws nothing, and both of its lengths are 0.
     */
    public static final Arrow2 NONE = new Arrow2((byte) 0, "none", null, 0, 0, false, false);
    /**
     * The back of STANDARD is notched to x=-9. Its clip length of 9 ends the edge line at that
     * notch, while the head itself reaches 12 back from the tip.
     */
    public static final Arrow2 STANDARD = new Arrow2((byte) 1, "standard", polygon(new double[] {0, -12, -9, -12}, new double[] {0, -5, 0, 5}), 12, 9, true, false);
    public static final Arrow2 DELTA = new Arrow2((byte) 2, "delta", polygon(new double[] {0, -12, -12}, new double[] {0, -5, 5}), 12, 12, true, false);
    public static final Arrow2 WHITE_DELTA = new Arrow2((byte) 3, "white_delta", polygon(new double[] {0, -12, -12}, new double[] {0, -5, 5}), 12, 12, true, true);
    public static final Arrow2 DIAMOND = new Arrow2((byte) 4, "diamond", polygon(new double[] {0, -8, -16, -8}, new double[] {0, -5, 0, 5}), 16, 16, true, false);
    public static final Arrow2 WHITE_DIAMOND = new Arrow2((byte) 5, "white_diamond", polygon(new double[] {0, -8, -16, -8}, new double[] {0, -5, 0, 5}), 16, 16, true, true);
    public static final Arrow2 SHORT = new Arrow2((byte) 6, "short", polygon(new double[] {0, -7, -5, -7}, new double[] {0, -4, 0, 4}), 7, 5, true, false);
    /**
     * PLAIN is an open outline that is not filled, and its clip length is 0, so the edge line runs
     * all the way into the tip.
     */
    public static final Arrow2 PLAIN = new Arrow2((byte) 7, "plain", polyline(new double[] {-12, 0, -12}, new double[] {-5, 0, 5}), 12, 0, false, false);
    /**
     * The curved back of CONCAVE reaches in to x=-9 on the axis: the quadratic from (-12,-5)
     * through control (-6,0) to (-12,5) has its midpoint at 0.25*(-12) + 0.5*(-6) + 0.25*(-12) =
     * -9.
     */
    public static final Arrow2 CONCAVE = new Arrow2((byte) 8, "concave", concave(), 12, 8, true, false);
    public static final Arrow2 CONVEX = new Arrow2((byte) 9, "convex", convex(), 12, 12, true, false);
    public static final Arrow2 CIRCLE = new Arrow2((byte) 10, "circle", new Ellipse2D.Double(-10, -5, 10, 10), 10, 10, true, false);
    public static final Arrow2 TRANSPARENT_CIRCLE = new Arrow2((byte) 11, "transparent_circle", new Ellipse2D.Double(-10, -5, 10, 10), 10, 10, true, true);
    public static final Arrow2 DASH = new Arrow2((byte) 12, "dash", new Line2D.Double(-4, -6, -4, 6), 4, 0, false, false);
    public static final Arrow2 SKEWED_DASH = new Arrow2((byte) 13, "skewed_dash", new Line2D.Double(-7, -6, -1, 6), 4, 0, false, false);
    /**
     * T_SHAPE is a bar across the tip itself, so both of its lengths are 0.
     */
    public static final Arrow2 T_SHAPE = new Arrow2((byte) 14, "t_shape", new Line2D.Double(0, -6, 0, 6), 0, 0, false, false);

    private final byte type;
    private final String name;
    private final Shape shape;
    private final double arrowLength;
    private final double clipLength;
    /**
     * Filled heads are filled before the outline is drawn; white ones are filled in white instead
     * of the current color.
     */
    private final boolean filled;
    private final boolean white;

    private Arrow2(byte type, String name, Shape shape, double arrowLength, double clipLength, boolean filled, boolean white) {
        this.type = type;
        this.name = name;
        this.shape = shape;
        this.arrowLength = arrowLength;
        this.clipLength = clipLength;
        this.filled = filled;
        this.white = white;
    }

    /**
     * Needs xs and ys of equal length with at least one point; the path starts at the first point
     * and joins the rest in order.
     */
    private static GeneralPath polyline(double[] xs, double[] ys) {
        GeneralPath path = new GeneralPath();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < xs.length; i++) {
            path.lineTo(xs[i], ys[i]);
        }
        return path;
    }

    private static GeneralPath polygon(double[] xs, double[] ys) {
        GeneralPath path = polyline(xs, ys);
        path.closePath();
        return path;
    }

    private static GeneralPath concave() {
        GeneralPath path = new GeneralPath();
        path.moveTo(0, 0);
        path.lineTo(-12, -5);
        path.quadTo(-6, 0, -12, 5);
        path.closePath();
        return path;
    }

    private static GeneralPath convex() {
        GeneralPath path = new GeneralPath();
        path.moveTo(0, 0);
        path.quadTo(-6, -6, -12, -5);
        path.lineTo(-12, 5);
        path.quadTo(-6, 6, 0, 0);
        path.closePath();
        return path;
    }

    public byte getType() {
        return type;
    }

    public byte getId() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * The predefined arrows have no custom name.
     */
    public String getCustomName() {
        return null;
    }

    public Shape getShape() {
        return shape;
    }

    public double getArrowLength() {
        return arrowLength;
    }

    public double getClipLength() {
        return clipLength;
    }

    /**
     * Paints the arrow with its tip at the anchor, pointing along the unit direction.
     */
    public void paint(Graphics2D graphics, double anchorX, double anchorY, double unitX, double unitY) {
        // The matrix rotates local +x onto (unitX, unitY) and moves the origin to the anchor. For
        // unit (0,1), the STANDARD corner (-12,-5) lands at (anchorX+5, anchorY-12), so the head
        // points down. A direction whose length is not 1 scales the shape by that length.
        paint(graphics, new AffineTransform(unitX, unitY, -unitY, unitX, anchorX, anchorY));
    }

    public void paint(Graphics2D graphics, AffineTransform transform) {
        if (shape == null) {
            return;
        }
        Shape placed = transform.createTransformedShape(shape);
        if (filled) {
            // The current color is saved and restored around the fill, so the outline drawn next,
            // and any later drawing, keeps the caller's color.
            Color color = graphics.getColor();
            if (white) {
                graphics.setColor(Color.white);
            }
            graphics.fill(placed);
            graphics.setColor(color);
        }
        // Every head with a shape gets its outline in the current color; for open heads such as
        // PLAIN and the dashes, that outline is all that is drawn.
        graphics.draw(placed);
    }
}
