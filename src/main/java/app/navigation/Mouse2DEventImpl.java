package app.navigation;

/**
 * A mouse event in world coordinates.
 */
public class Mouse2DEventImpl {
    private final int id;
    private final double x;
    private final double y;

    /**
     * The coordinates are world units, already translated from the pixel position of the AWT
     * event.
     */
    public Mouse2DEventImpl(int id, double x, double y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }

    /**
     * Returns the kind of the event, one of the {@link java.awt.event.MouseEvent} ids.
     */
    public int getId() {
        return id;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
