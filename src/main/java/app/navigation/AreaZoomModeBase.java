package app.navigation;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Zooms to a box: a left drag opens the box, the release zooms and moves the view so that the
 * box fills it. Control then goes back to the parent mode.
 */
public class AreaZoomModeBase extends InnerViewMode {
    private Cursor cursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    private boolean animatedZoomEnabled;
    private double startX;
    private double startY;
    private Rectangle2D.Double box;

    private final DrawableDelegate boxDrawable = new DrawableDelegate() {
        public void paint(Graphics2D graphics) {
            graphics.setColor(Color.gray);
            graphics.draw(box);
        }

        public Rectangle getBounds() {
            return box.getBounds();
        }
    };

    public AreaZoomModeBase() {
    }

    public Cursor getCursor() {
        return cursor;
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public boolean isAnimatedZoomEnabled() {
        return animatedZoomEnabled;
    }

    public void setAnimatedZoomEnabled(boolean enabled) {
        animatedZoomEnabled = enabled;
    }

    /**
     * Shows the mode's cursor while active.
     */
    public void activate(boolean active) {
        super.activate(active);
        if (view != null) {
            // A null cursor when deactivated lets the canvas fall back to the cursor of its
            // parent.
            view.getCanvasComponent().setCursor(active ? cursor : null);
        }
    }

    /**
     * Returns the box from the press point to the point.
     */
    public Rectangle2D.Double updateDoubleSelectionBox(double x, double y) {
        // Normalized so that a drag in any direction gives a box with a non-negative size. A press
        // at (50,50) and a point at (20,70) give (20,50,30,20).
        return new Rectangle2D.Double(Math.min(startX, x), Math.min(startY, y), Math.abs(x - startX), Math.abs(y - startY));
    }

    public void selectionBoxAction(Rectangle box, boolean shiftMode) {
        selectionBoxAction(new Rectangle2D.Double(box.x, box.y, box.width, box.height), shiftMode);
    }

    /**
     * Zooms the view so that the box fills it; an empty box does nothing.
     */
    public void selectionBoxAction(Rectangle2D.Double box, boolean shiftMode) {
        // A click without a drag gives a zero box; returning here avoids an infinite zoom from
        // dividing by zero.
        if (box.width <= 0 || box.height <= 0) {
            return;
        }
        // The smaller ratio makes the whole box fit. A view of 400 by 300 and a box of 100 by 50
        // give min(4, 6) = 4.
        double zoom = Math.min(view.getWidth() / box.width, view.getHeight() / box.height);
        focusView(zoom, new Point2D.Double(box.getCenterX(), box.getCenterY()), animatedZoomEnabled);
    }

    public void focusView(double zoom, Point2D center) {
        focusView(zoom, center, animatedZoomEnabled);
    }

    /**
     * Shows the world point at the center of the view at the zoom.
     */
    public void focusView(double zoom, Point2D center, boolean animated) {
        // The view point is the world point at the upper left corner: the center minus half the
        // view size in world units. With zoom 4, a view 400 wide and a center x of 100, it is 100
        // - 50 = 50.
        Point2D viewPoint = new Point2D.Double(center.getX() - view.getWidth() / (2 * zoom), center.getY() - view.getHeight() / (2 * zoom));
        view.zoomTo(zoom, viewPoint, animated);
        view.updateView();
    }

    public void mousePressedLeft(double x, double y) {
        startX = x;
        startY = y;
        box = updateDoubleSelectionBox(x, y);
        view.addDrawable(boxDrawable);
    }

    public void mouseDraggedLeft(double x, double y) {
        // Drags without a press are ignored.
        if (box != null) {
            box = updateDoubleSelectionBox(x, y);
            view.updateView();
        }
    }

    public void mouseReleasedLeft(double x, double y) {
        if (box == null) {
            return;
        }
        // The drawable is removed before the box is cleared, so its paint never sees a null box.
        view.removeDrawable(boxDrawable);
        Rectangle2D.Double zoomBox = updateDoubleSelectionBox(x, y);
        box = null;
        selectionBoxAction(zoomBox, isModifierPressed(getLastReleaseEvent()));
        reactivateParent();
    }

    public void mouseShiftReleasedLeft(double x, double y) {
        mouseReleasedLeft(x, y);
    }
}
