package app.navigation;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * An end point of an edge, kept as an offset from the center of the node at that end.
 */
public class PortDelegate {
    /** Half the size of the dot a port is painted as. */
    private static final double RADIUS = 2.0;

    private final EdgeRealizer2 owner;
    private double offsetX;
    private double offsetY;

    public PortDelegate(EdgeRealizer2 owner, double offsetX, double offsetY) {
        this.owner = owner;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public PortDelegate createCopy() {
        return new PortDelegate(owner, offsetX, offsetY);
    }

    /**
     * Returns the port turned a quarter clockwise around the node's center.
     */
    public PortDelegate createRotatedPort() {
        // The offset (x, y) becomes (-y, x); for example, (3, 1) becomes (-1, 3). The copy keeps
        // the same owner.
        return new PortDelegate(owner, -offsetY, offsetX);
    }

    public EdgeRealizer2 getOwner() {
        return owner;
    }

    /**
     * Finds where the line from (px,py) to (x,y) crosses the border of the node.
     */
    public boolean findIntersection(AbstractNodeRealizer realizer, double px, double py, double x, double y, Point2D target) {
        // The port's offset plays no part here; the realizer alone decides where the line meets
        // its border.
        return realizer.intersectsLine(px, py, x, y, target);
    }

    public void paint(Graphics2D graphics, AbstractNodeRealizer realizer) {
        // The dot is centred on the port's world position, which is the node centre plus the
        // offset.
        graphics.fill(new Ellipse2D.Double(getX(realizer) - RADIUS, getY(realizer) - RADIUS, 2 * RADIUS, 2 * RADIUS));
    }

    /**
     * Tells whether the offset (x,y) from the node's center lies on the port's dot.
     */
    public boolean contains(double x, double y) {
        // This tests a square of side 2 * RADIUS, not the round dot, and it takes offsets rather
        // than world coordinates. For example, (offsetX + 2, offsetY + 2) counts as inside.
        return Math.abs(x - offsetX) <= RADIUS && Math.abs(y - offsetY) <= RADIUS;
    }

    public void calcUnionRect(Rectangle2D rect, AbstractNodeRealizer realizer) {
        // This adds the same square that paint fills, so the union rectangle covers the whole dot.
        rect.add(new Rectangle2D.Double(getX(realizer) - RADIUS, getY(realizer) - RADIUS, 2 * RADIUS, 2 * RADIUS));
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public double getX(AbstractNodeRealizer realizer) {
        return realizer.getCenterX() + offsetX;
    }

    public double getY(AbstractNodeRealizer realizer) {
        return realizer.getCenterY() + offsetY;
    }

    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    public void setOffsets(double offsetX, double offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Only the two offsets are written, X first; read must take them in the same order. The owner
     * is not stored.
     */
    public void write(ObjectOutputStream stream) throws IOException {
        stream.writeDouble(offsetX);
        stream.writeDouble(offsetY);
    }

    public void read(ObjectInputStream stream) throws IOException {
        // This reads X then Y, matching write.
        offsetX = stream.readDouble();
        offsetY = stream.readDouble();
    }

    public String toString() {
        return "Port[" + offsetX + ", " + offsetY + "]";
    }
}
