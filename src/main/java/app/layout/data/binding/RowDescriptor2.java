/*
 * Holds the limits a client sets on one row next to the place and height written back after
 * layout; the computed pair stays 0 until package code such as ZoneBuilder calls setComputed.
 */
package app.layout.data.binding;

/**
 * A row of a partition grid: its index, minimum height, insets and tightness, and the place the
 * partition grid stage computed for it. Rows compare by index.
 */
public class RowDescriptor2 implements Comparable {

    private final int index;
    private double minimumHeight;
    private double topInset;
    private double bottomInset;
    private double tightness;
    private boolean indexFixed;
    /**
     * Top y of the row and its full height, insets included, as ZoneBuilder stacks rows from the
     * top of the drawing; for example, rows of heights 30 and 40 starting at y 5 get positions 5
     * and 35.
     */
    private double computedPosition;
    private double computedHeight;

    RowDescriptor2(int index) {
        this.index = index;
    }

    public int index() {
        return index;
    }

    public int compareTo(Object other) {
        // Integer.compare keeps the order right even for indices far apart, where subtraction
        // could overflow; an argument that is not a row throws ClassCastException, and two rows
        // with the same index compare equal.
        return Integer.compare(index, ((RowDescriptor2) other).index);
    }

    void setComputed(double position, double height) {
        computedPosition = position;
        computedHeight = height;
    }

    public double minimumHeight() {
        return minimumHeight;
    }

    public void setMinimumHeight(double height) {
        minimumHeight = height;
    }

    public double topInset() {
        return topInset;
    }

    public void setTopInset(double inset) {
        topInset = inset;
    }

    public double bottomInset() {
        return bottomInset;
    }

    public void setBottomInset(double inset) {
        bottomInset = inset;
    }

    public double computedHeight() {
        return computedHeight;
    }

    public double computedPosition() {
        return computedPosition;
    }

    public double tightness() {
        return tightness;
    }

    public void setTightness(double tightness) {
        this.tightness = tightness;
    }

    public boolean indexFixed() {
        return indexFixed;
    }

    public void setIndexFixed(boolean indexFixed) {
        this.indexFixed = indexFixed;
    }
}
