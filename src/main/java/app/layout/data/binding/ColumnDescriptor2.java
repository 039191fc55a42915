package app.layout.data.binding;

/**
 * A column of a partition grid: its index and the place the partition grid stage computed for
 * it. Columns compare by index.
 */
public class ColumnDescriptor2 implements Comparable {

    private final int index;
    private double computedPosition;
    private double computedWidth;

    /**
     * PartitionGrid2 passes the number of columns so far, so indices run 0, 1, 2 in the order
     * columns are added.
     */
    ColumnDescriptor2(int index) {
        this.index = index;
    }

    public int index() {
        return index;
    }

    /**
     * Only the index counts; comparing with anything other than a ColumnDescriptor2 throws
     * ClassCastException.
     */
    public int compareTo(Object other) {
        return Integer.compare(index, ((ColumnDescriptor2) other).index);
    }

    void setComputed(double position, double width) {
        computedPosition = position;
        computedWidth = width;
    }

    public double computedPosition() {
        return computedPosition;
    }

    public double computedWidth() {
        return computedWidth;
    }
}
