package app.navigation;

/**
 * A bend point of an edge path, owned by an edge realizer.
 */
public class Bend {
    private final EdgeRealizer2 owner;
    private double x;
    private double y;
    private boolean selected;

    public Bend(EdgeRealizer2 owner, double x, double y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void moveBy(double dx, double dy) {
        x += dx;
        y += dy;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        // Fires only on a real change, so setting the same state twice sends one event at most.
        if (this.selected != selected) {
            this.selected = selected;
            // A bend without an owner, or whose owner has no graph, changes without an event.
            GraphView graph = owner == null ? null : owner.getGraph();
            if (graph != null) {
                graph.fireSelectionEvent(this);
            }
        }
    }

    /**
     * Tells whether the bend lies inside the box with the given corner and size.
     */
    public boolean isInBox(double boxX, double boxY, double width, double height) {
        // Points on the edge count as inside. A negative width or height matches nothing.
        return x >= boxX && x <= boxX + width && y >= boxY && y <= boxY + height;
    }
}
