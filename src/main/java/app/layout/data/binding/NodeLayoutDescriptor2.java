package app.layout.data.binding;

import java.util.Arrays;

/**
 * How a node is placed in its layer: the gap at the ends of each side where no port goes (as a
 * ratio of the side's port spacing; sides 0 north, 1 east, 2 south, 3 west), its alignment in the
 * layer's band (0 top, 1 bottom), the label mode, the minimum band height and the minimum distance
 * to its neighbours.
 */
public class NodeLayoutDescriptor2 {

    /**
     * The gap ratio starts at 0.5 on all four sides.
     */
    private final double[] portBorderGapRatios = {0.5, 0.5, 0.5, 0.5};
    /**
     * The default 0.5 lies halfway between top (0) and bottom (1).
     */
    private double layerAlignment = 0.5;
    private byte nodeLabelMode;
    private double minimumLayerHeight;
    /**
     * -1 stands for no minimum distance until one is set.
     */
    private double minimumDistance = -1;

    public void setPortBorderGapRatio(int side, double ratio) {
        // A side outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        portBorderGapRatios[side] = ratio;
    }

    public void setPortBorderGapRatios(double ratio) {
        // Sets the same ratio for all four sides.
        Arrays.fill(portBorderGapRatios, ratio);
    }

    public double portBorderGapRatio(int side) {
        return portBorderGapRatios[side];
    }

    public double layerAlignment() {
        return layerAlignment;
    }

    public void setLayerAlignment(double alignment) {
        layerAlignment = alignment;
    }

    public byte nodeLabelMode() {
        return nodeLabelMode;
    }

    public void setNodeLabelMode(byte mode) {
        nodeLabelMode = mode;
    }

    public double minimumLayerHeight() {
        return minimumLayerHeight;
    }

    public void setMinimumLayerHeight(double height) {
        minimumLayerHeight = height;
    }

    /**
     * Returns the minimum distance to the neighbours in the layer; negative for none.
     */
    public double minimumDistance() {
        return minimumDistance;
    }

    public void setMinimumDistance(double distance) {
        minimumDistance = distance;
    }
}
