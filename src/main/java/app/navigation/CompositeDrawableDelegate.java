package app.navigation;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Drawables painted as one, in the order they were added.
 */
public class CompositeDrawableDelegate implements DrawableDelegate {
    private final List drawables = new ArrayList();

    public void add(DrawableDelegate drawable) {
        drawables.add(drawable);
    }

    /**
     * Removes only the first equal entry. A drawable added twice is painted twice.
     */
    public boolean remove(DrawableDelegate drawable) {
        return drawables.remove(drawable);
    }

    /**
     * Returns the union of the bounds of the parts, or an empty rectangle without parts.
     */
    public Rectangle getBounds() {
        Rectangle bounds = null;
        for (int i = 0; i < drawables.size(); i++) {
            Rectangle part = ((DrawableDelegate) drawables.get(i)).getBounds();
            // union builds a new rectangle. With a single part, that part's own rectangle object
            // is returned.
            bounds = bounds == null ? part : bounds.union(part);
        }
        // With no parts the result is a 0x0 rectangle at the origin.
        return bounds == null ? new Rectangle() : bounds;
    }

    public void paint(Graphics2D graphics) {
        for (int i = 0; i < drawables.size(); i++) {
            ((DrawableDelegate) drawables.get(i)).paint(graphics);
        }
    }
}
