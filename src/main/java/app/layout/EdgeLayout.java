package app.layout;

import app.geom.DoublePoint;

/**
 * The path of an edge in a layout graph: its bends and its two end points, which are given
 * relative to the centre of the source and target node.
 */
public interface EdgeLayout {

    /**
     * Returns the number of bends.
     */
    int pointCount();

    DoublePoint getPoint(int index);

    void addPoint(double x, double y);

    void clearPoints();

    /**
     * An offset from the source node's centre, where (0,0) is the centre itself.
     */
    DoublePoint getSourcePoint();

    void setSourcePoint(DoublePoint point);

    DoublePoint getTargetPoint();

    void setTargetPoint(DoublePoint point);
}
