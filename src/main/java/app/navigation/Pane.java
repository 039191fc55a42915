package app.navigation;

/**
 * A view that shows a {@link GraphView} and can be told to repaint it.
 */
public interface Pane {

    /**
     * Repaints the whole view.
     */
    void updateView();

    /**
     * Repaints the part of the view that shows the given world rectangle.
     */
    void repaintArea(double minX, double minY, double maxX, double maxY);
}
