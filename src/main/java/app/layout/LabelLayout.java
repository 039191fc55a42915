package app.layout;

import java.awt.geom.Rectangle2D;

/**
 * A label as label-aware layouters see it: its box in graph coordinates, placed at a base point
 * that its owner gives plus an offset.
 */
public interface LabelLayout {

    Rectangle2D getBox();

    double getOffsetX();

    double getOffsetY();

    /**
     * Offsets are relative to the base point that the owner of the label gives, not absolute graph
     * coordinates.
     */
    void setOffset(double offsetX, double offsetY);
}
