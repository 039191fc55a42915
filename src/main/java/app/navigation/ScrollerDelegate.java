package app.navigation;

import app.geom.DoublePoint;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.Timer;

/**
 * Scrolls a view on a timer while it runs: each tick moves the view point by the scroll
 * direction times the speed factor, in view pixels. A drawable may mark the scroll on the view.
 */
public class ScrollerDelegate implements ActionListener {
    /** The time between two scroll steps in milliseconds. */
    private static final int TICK = 40;

    /**
     * The timer calls back this object every TICK ms, but only between init and dispose.
     */
    private final Timer timer = new Timer(TICK, this);
    private CanvasView view;
    private double scrollSpeedFactor = 1.0;
    private DrawableDelegate drawable;
    private DoublePoint scrollStart = DoublePoint.ZERO;
    private DoublePoint scrollDirection = DoublePoint.ZERO;

    /**
     * Sets the view to scroll and the point the scroll starts at.
     */
    public void reinitializeValues(CanvasView view, double x, double y) {
        // Only the view and start point change; speed, direction and drawable carry over to the
        // next scroll.
        this.view = view;
        scrollStart = new DoublePoint(x, y);
    }

    public double getScrollSpeedFactor() {
        return scrollSpeedFactor;
    }

    public void setScrollSpeedFactor(double scrollSpeedFactor) {
        this.scrollSpeedFactor = scrollSpeedFactor;
    }

    public DrawableDelegate getDrawable() {
        return drawable;
    }

    public void setDrawable(DrawableDelegate drawable) {
        this.drawable = drawable;
    }

    /**
     * Starts scrolling, showing the drawable.
     */
    public void init() {
        // The drawable is added before the timer starts, so it is on the view by the first step.
        if (drawable != null) {
            view.addDrawable(drawable);
        }
        timer.start();
    }

    /**
     * Stops scrolling and removes the drawable.
     */
    public void dispose() {
        timer.stop();
        // dispose may come before any reinitializeValues, while view is still null.
        if (drawable != null && view != null) {
            view.removeDrawable(drawable);
            view.updateView();
        }
    }

    public void setDirection(double x, double y) {
        scrollDirection = new DoublePoint(x, y);
    }

    public DoublePoint getScrollDirection() {
        return scrollDirection;
    }

    public DoublePoint getScrollStart() {
        return scrollStart;
    }

    /**
     * Makes one scroll step.
     */
    public void actionPerformed(ActionEvent e) {
        Point viewPoint = view.getViewPoint();
        // Dividing by the zoom keeps the step constant in view pixels. For example, with speed 2,
        // zoom 0.5 and direction (1, 0), the view point moves 4 units per tick.
        double step = scrollSpeedFactor / view.getZoom();
        // The view point holds whole numbers, so a step under half a unit rounds back to the same
        // point.
        view.setViewPoint((int) Math.round(viewPoint.x + scrollDirection.x * step), (int) Math.round(viewPoint.y + scrollDirection.y * step));
        view.updateView();
    }
}
