package app.layout.data.binding;

/**
 * The outline of one side of a node: the side's extent along it (from min to max) and its
 * coordinate across it.
 */
public class BorderLine2 {

    /**
     * NodeData2 builds these lines with min 0, relative to the node's upper left corner.
     */
    public final double min;
    public final double max;
    public final double value;

    public BorderLine2(double min, double max, double value) {
        this.min = min;
        this.max = max;
        this.value = value;
    }
}
