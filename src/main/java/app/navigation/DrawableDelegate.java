package app.navigation;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something painted in world coordinates over the graph of a view.
 */
public interface DrawableDelegate {
    void paint(Graphics2D graphics);

    /**
     * The area painted, in the same world coordinates as paint.
     */
    Rectangle getBounds();
}
