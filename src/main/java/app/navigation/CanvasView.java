package app.navigation;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The Swing view of a {@link GraphView}. It shows the world area that starts at its view point
 * (the world point at its upper left corner), magnified by its zoom: a world point (x,y) appears
 * at ((x - viewX) * zoom, (y - viewY) * zoom). Changes of the zoom and the view point are fired
 * as the properties "Zoom" and "ViewPoint".
 */
public class CanvasView extends JPanel implements Pane {
    /** Space in pixels kept free around the content by {@link #fitContent}. */
    private static final int FIT_MARGIN = 10;
    /** The zoom below which the graph is drawn simplified. */
    private static final double PAINT_DETAIL_THRESHOLD = 0.3;
    /** The drawing mode in which the graph is drawn as usual. */
    public static final int NORMAL_MODE = 0;

    private final GraphView graph;
    private final Renderer renderer = new BorderRenderer();
    private double zoom = 1.0;
    private double viewX;
    private double viewY;
    private int drawingMode = NORMAL_MODE;
    private final List viewModes = new ArrayList();
    private final List drawables = new ArrayList();

    public CanvasView(GraphView graph) {
        this.graph = graph;
        setBackground(Color.white);
        setPreferredSize(new Dimension(600, 400));
        // Registers with the graph so the graph's updates reach this view.
        graph.addView(this);
    }

    public CanvasView() {
        this(new GraphView());
    }

    public GraphView getGraphView() {
        return graph;
    }

    /**
     * Returns the component that shows the graph.
     */
    public JComponent getCanvasComponent() {
        return this;
    }

    /**
     * Returns the component of the whole view.
     */
    public JComponent getViewComponent() {
        return this;
    }

    public Dimension getCanvasSize() {
        return getSize();
    }

    // ---- zoom and view point

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        double old = this.zoom;
        this.zoom = zoom;
        // Swing sends no event when old and new zoom are equal.
        firePropertyChange("Zoom", Double.valueOf(old), Double.valueOf(zoom));
    }

    /**
     * Sets the zoom and the world point shown at the upper left corner. The change is applied at
     * once, with or without animation.
     */
    public void zoomTo(double zoom, Point2D viewPoint, boolean animated) {
        // The animated flag does not change the result. Two events follow: Zoom first, then
        // ViewPoint.
        setZoom(zoom);
        setViewPoint(viewPoint.getX(), viewPoint.getY());
    }

    public Point getViewPoint() {
        // floor, not a cast, so negative points round down: -0.5 gives -1, not 0.
        return new Point((int) Math.floor(viewX), (int) Math.floor(viewY));
    }

    public void setViewPoint(int x, int y) {
        setViewPoint((double) x, (double) y);
    }

    private void setViewPoint(double x, double y) {
        // The event compares rounded points, so a move that stays in the same whole-unit cell
        // fires nothing.
        Point old = getViewPoint();
        viewX = x;
        viewY = y;
        firePropertyChange("ViewPoint", old, getViewPoint());
    }

    /**
     * Returns the world point shown at the center of the view.
     */
    public Point2D getCenter() {
        // A 600 px wide view at zoom 2 has its center 150 world units right of viewX.
        return new Point2D.Double(viewX + getWidth() / (2 * zoom), viewY + getHeight() / (2 * zoom));
    }

    public void setCenter(double x, double y) {
        setViewPoint(x - getWidth() / (2 * zoom), y - getHeight() / (2 * zoom));
    }

    /**
     * Zooms and moves the view so that the whole graph is shown, with a small margin. A view that
     * has no size yet uses its preferred size.
     */
    public void fitContent(boolean animated) {
        Rectangle bounds = graph.getBounds();
        if (bounds.width < 0 || bounds.height < 0) {
            return;
        }
        Dimension size = getWidth() > 0 && getHeight() > 0 ? getSize() : getPreferredSize();
        // Stays at least 1, so the zoom is positive even when the view is smaller than the
        // margins.
        double width = Math.max(1, size.width - 2 * FIT_MARGIN);
        double height = Math.max(1, size.height - 2 * FIT_MARGIN);
        // Keeps the whole content inside. A 600x400 view leaves 580x380; content of 1160x380 gives
        // min(0.5, 1) = 0.5. A zero extent counts as 1.
        double newZoom = Math.min(width / Math.max(1, bounds.width), height / Math.max(1, bounds.height));
        setZoom(newZoom);
        // Centers the content using the full size, so the margin splits evenly on both sides.
        setViewPoint(bounds.getCenterX() - size.width / (2 * newZoom), bounds.getCenterY() - size.height / (2 * newZoom));
    }

    public double toWorldCoordX(int x) {
        // Inverse of toViewCoordX: at zoom 2 and viewX 100, pixel 50 is world 125.
        return x / zoom + viewX;
    }

    public double toWorldCoordY(int y) {
        return y / zoom + viewY;
    }

    public int toViewCoordX(double x) {
        return (int) Math.round((x - viewX) * zoom);
    }

    public int toViewCoordY(double y) {
        return (int) Math.round((y - viewY) * zoom);
    }

    // ---- view modes and drawables

    /**
     * Lets the mode handle the mouse on this view.
     */
    public void addViewMode(InnerViewMode mode) {
        viewModes.add(mode);
        mode.setActiveView(this);
        // The view is set before activation, so the mode already has its view when it activates.
        mode.activate(true);
    }

    public void removeViewMode(InnerViewMode mode) {
        // Only a mode that was actually added is deactivated.
        if (viewModes.remove(mode)) {
            mode.activate(false);
        }
    }

    /**
     * Adds something painted over the graph, such as a hint of a gesture in progress.
     */
    public void addDrawable(DrawableDelegate drawable) {
        drawables.add(drawable);
    }

    public void removeDrawable(DrawableDelegate drawable) {
        drawables.remove(drawable);
    }

    public void setDrawingMode(int drawingMode) {
        this.drawingMode = drawingMode;
    }

    // ---- painting

    public void updateView() {
        repaint();
    }

    /**
     * Lays the view out again and repaints it.
     */
    public void refresh() {
        revalidate();
        repaint();
    }

    public void repaintArea(double minX, double minY, double maxX, double maxY) {
        int left = toViewCoordX(minX);
        int top = toViewCoordY(minY);
        // Grows the area by one pixel on each side to cover rounding of the converted corners.
        repaint(left - 1, top - 1, toViewCoordX(maxX) - left + 2, toViewCoordY(maxY) - top + 2);
    }

    /**
     * Paints the graph: in detail at zooms from the paint detail threshold up, simplified below.
     */
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Works on a copy, so the scale and translate do not leak into Swing's graphics; the
        // finally block disposes it.
        Graphics2D graphics = (Graphics2D) g.create();
        try {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // Passes the same threshold on to the painting code.
            graphics.setRenderingHint(GraphRenderingHints.DETAIL_THRESHOLD, Double.valueOf(PAINT_DETAIL_THRESHOLD));
            // Scale, then translate in world units: a world x shows at (x - viewX) * zoom.
            graphics.scale(zoom, zoom);
            graphics.translate(-viewX, -viewY);
            // Below zoom 0.3 the simplified paint order and methods are used.
            if (zoom >= PAINT_DETAIL_THRESHOLD) {
                renderer.paint(graphics, graph);
            } else {
                renderer.paintSloppy(graphics, graph);
            }
            // Drawables come last, in world coordinates, on top of the graph.
            for (int i = 0; i < drawables.size(); i++) {
                ((DrawableDelegate) drawables.get(i)).paint(graphics);
            }
        } finally {
            graphics.dispose();
        }
    }
}
