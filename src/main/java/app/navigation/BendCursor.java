package app.navigation;

import api.BendIterator;
import java.awt.geom.Point2D;

/**
 * A cursor over bends.
 */
public interface BendCursor extends BendIterator {

    default Bend bend() {
        // Every element must be a Bend; anything else throws ClassCastException.
        return (Bend) current();
    }

    default int size() {
        return size2();
    }

    default boolean valid() {
        return ok();
    }

    default void toFirst() {
        rewindHead();
    }

    /**
     * Returns the location of the current bend.
     */
    default Point2D getPoint() {
        // A new point on each call; changing it does not move the bend.
        Bend bend = bend();
        return new Point2D.Double(bend.getX(), bend.getY());
    }
}
