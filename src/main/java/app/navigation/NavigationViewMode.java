package app.navigation;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Pans the view: a left drag moves the graph along with the mouse. A drag that began in another
 * mode pans from the first drag event this mode gets.
 */
public class NavigationViewMode extends InnerViewMode {
    private MouseEvent lastEvent;

    public void activate(boolean active) {
        super.activate(active);
        // Cleared on each change, so a pan never uses an event from an earlier activation.
        lastEvent = null;
        if (view != null) {
            view.getCanvasComponent().setCursor(active ? Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR) : null);
        }
    }

    public void mousePressedLeft(double x, double y) {
        lastEvent = getLastPressEvent();
    }

    /**
     * Moves the view point against the mouse's way since the last event, in world units.
     */
    public void mouseDraggedLeft(double x, double y) {
        MouseEvent drag = getLastDragEvent();
        if (lastEvent != null) {
            double zoom = view.getZoom();
            Point viewPoint = view.getViewPoint();
            // Pixel moves are divided by the zoom to get world units. At zoom 2, a 10-pixel drag
            // right moves the view point 5 units left.
            view.setViewPoint((int) Math.round(viewPoint.x - (drag.getX() - lastEvent.getX()) / zoom),
                    (int) Math.round(viewPoint.y - (drag.getY() - lastEvent.getY()) / zoom));
            view.updateView();
        }
        // Stored after every drag, so each pan uses only the move since the previous event.
        lastEvent = drag;
    }

    public void mouseReleasedLeft(double x, double y) {
        lastEvent = null;
    }
}
