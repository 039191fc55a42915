/*
 * Draws an enlarged circular view of the graph that follows the mouse. Mouse moves and left drags
 * both set the lens center in world coordinates and repaint. The lens drawable reads that center,
 * the radius and the zoom factor each time it paints. The drawable is added on the first move and
 * removed when the mode is deactivated, and the shown flag keeps it from being added twice.
 */
package app.navigation;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

/**
 * Shows a magnifying lens at the mouse: a circle of the magnifier radius (in view pixels) in
 * which the graph appears enlarged by the zoom factor.
 */
public class MagnifierMode extends InnerViewMode {
    /**
     * circle() divides this by the view zoom, so the lens keeps the same size on screen at any
     * zoom.
     */
    private int magnifierRadius = 100;
    private double magnifierZoomFactor = 2.0;
    private double centerX;
    private double centerY;
    private boolean shown;

    private final DrawableDelegate lens = new DrawableDelegate() {
        public void paint(Graphics2D graphics) {
            // The clip and magnifying transform live on this copy, so the gray outline below is
            // drawn unclipped and unscaled on the original graphics.
            Graphics2D lensGraphics = (Graphics2D) graphics.create();
            try {
                Ellipse2D circle = circle();
                lensGraphics.clip(circle);
                lensGraphics.setColor(view.getBackground());
                lensGraphics.fill(circle);
                // Scaling about the lens center keeps that point fixed while everything around it
                // spreads out: with factor 2, a point 10 units right of the center is painted 20
                // units right.
                lensGraphics.translate(centerX, centerY);
                lensGraphics.scale(magnifierZoomFactor, magnifierZoomFactor);
                lensGraphics.translate(-centerX, -centerY);
                new BorderRenderer().paint(lensGraphics, getGraph2D());
            } finally {
                lensGraphics.dispose();
            }
            graphics.setColor(Color.gray);
            graphics.draw(circle());
        }

        public Rectangle getBounds() {
            return circle().getBounds();
        }
    };

    public void setMagnifierRadius(int radius) {
        magnifierRadius = radius;
    }

    public void setMagnifierZoomFactor(double factor) {
        magnifierZoomFactor = factor;
    }

    /**
     * Returns the lens in world coordinates.
     */
    private Ellipse2D circle() {
        // With radius 100 and view zoom 0.5 the world radius is 200, which again covers 100 pixels
        // on screen.
        double radius = magnifierRadius / view.getZoom();
        return new Ellipse2D.Double(centerX - radius, centerY - radius, 2 * radius, 2 * radius);
    }

    /**
     * Hides the lens when the mode stops.
     */
    public void activate(boolean active) {
        super.activate(active);
        // Only a lens that was added is removed, so deactivating before any mouse move leaves the
        // view untouched.
        if (!active && shown) {
            shown = false;
            view.removeDrawable(lens);
            view.updateView();
        }
    }

    public void mouseMoved(double x, double y) {
        centerX = x;
        centerY = y;
        if (!shown) {
            shown = true;
            view.addDrawable(lens);
        }
        view.updateView();
    }

    public void mouseDraggedLeft(double x, double y) {
        // A left drag moves the lens just like a plain move.
        mouseMoved(x, y);
    }
}
