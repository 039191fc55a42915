/*
 * Places an edge label along its owner's path. getLocation asks the owning realizer for the point
 * at the label's ratio, centers the label box on that point, then adds the offset. The owner is
 * set by EdgeRealizer2 when the label is added or set.
 */
package app.navigation;

import api.Edge2;
import app.layout.EdgeLabelLayout;
import java.awt.geom.Point2D;

/**
 * A label of an edge, centered on the point at its ratio along the edge path (0 the source end,
 * 1 the target end) and moved by its offset.
 */
public class EdgeLabel extends GraphLabel implements EdgeLabelLayout {
    private EdgeRealizer2 owner;
    private double ratio = 0.5;
    private byte placement;

    public EdgeLabel() {
    }

    public EdgeLabel(String text) {
        setText(text);
    }

    public EdgeLabel createCopy() {
        EdgeLabel copy = new EdgeLabel();
        // The owner is not copied, so the copy stays unowned until a realizer adds it.
        copy.copyFrom(this);
        copy.ratio = ratio;
        copy.placement = placement;
        return copy;
    }

    public EdgeRealizer2 getRealizer() {
        return owner;
    }

    void setOwner(EdgeRealizer2 owner) {
        this.owner = owner;
    }

    public Edge2 getEdge() {
        return owner == null ? null : owner.getEdge();
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public byte getPlacement() {
        return placement;
    }

    public void setPlacement(byte placement) {
        this.placement = placement;
    }

    protected double[] getLocation() {
        // With no owner or no edge there is no path to follow, so the offset alone is the
        // location.
        if (owner == null || owner.getEdge() == null) {
            return new double[] {getOffsetX(), getOffsetY()};
        }
        Point2D point = owner.pointAt(ratio);
        // Subtracting half the size turns the path point into the box center. For example, point
        // (100,50), size 40x20 and offset (0,0) give the corner (80,40).
        return new double[] {point.getX() - getWidth() / 2 + getOffsetX(), point.getY() - getHeight() / 2 + getOffsetY()};
    }
}
