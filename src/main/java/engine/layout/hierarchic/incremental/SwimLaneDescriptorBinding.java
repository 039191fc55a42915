package engine.layout.hierarchic.incremental;

import java.util.Comparator;

/**
 * A swim lane: its client object (what the lane stands for), its order (by the comparator on the
 * client objects, or by the client objects' natural order), its minimum width, insets and
 * tightness, and the place computed for it.
 */
public class SwimLaneDescriptorBinding implements Comparable {

    /**
     * Data key of the node provider that gives each node's swim lane descriptor.
     */
    public static final Object SWIMLANE_DESCRIPTOR_KEY = "engine.layout.hierarchic.incremental.SwimLaneDescriptorBinding.SWIMLANE_DESCRIPTOR_KEY";

    private boolean indexFixed;
    private Object clientObject;
    private double laneTightness;
    private Comparator comparator;
    private double minimumLaneWidth;
    private double leftLaneInset;
    private double rightLaneInset;
    /**
     * Set only through setComputedLane.
     */
    private double computedLanePosition;
    private double computedLaneWidth;
    /**
     * Stays -1 until setComputedLane gives the lane its index.
     */
    private int computedLaneIndex = -1;

    public SwimLaneDescriptorBinding(Object clientObject) {
        this.clientObject = clientObject;
    }

    /**
     * Compares by the comparator on the client objects, else by their natural order; lanes whose
     * client objects are not comparable are equal.
     */
    public int compareTo(Object other) {
        Object otherClient = ((SwimLaneDescriptorBinding) other).clientObject;
        if (comparator != null) {
            // A comparator takes precedence and is handed the client objects, either of which may
            // be null.
            return comparator.compare(clientObject, otherClient);
        }
        // Natural order is used only when this client is Comparable and the other is non-null.
        // Otherwise the result is 0, so a lane with a null client ties with every lane.
        if (clientObject instanceof Comparable && otherClient != null) {
            return ((Comparable) clientObject).compareTo(otherClient);
        }
        return 0;
    }

    /**
     * Records the lane's order index, its left x and its width, as laid out.
     */
    public void setComputedLane(int index, double position, double width) {
        computedLaneIndex = index;
        computedLanePosition = position;
        computedLaneWidth = width;
    }

    public boolean isIndexFixed() {
        return indexFixed;
    }

    public void setIndexFixed(boolean indexFixed) {
        this.indexFixed = indexFixed;
    }

    public Object getClientObject() {
        return clientObject;
    }

    public void setClientObject(Object clientObject) {
        this.clientObject = clientObject;
    }

    public double getLaneTightness() {
        return laneTightness;
    }

    public void setLaneTightness(double tightness) {
        laneTightness = tightness;
    }

    public Comparator getComparator() {
        return comparator;
    }

    public void setComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    public double getMinimumLaneWidth() {
        return minimumLaneWidth;
    }

    public void setMinimumLaneWidth(double width) {
        minimumLaneWidth = width;
    }

    public double getLeftLaneInset() {
        return leftLaneInset;
    }

    public void setLeftLaneInset(double inset) {
        leftLaneInset = inset;
    }

    public double getRightLaneInset() {
        return rightLaneInset;
    }

    public void setRightLaneInset(double inset) {
        rightLaneInset = inset;
    }

    public double getComputedLanePosition() {
        return computedLanePosition;
    }

    public double getComputedLaneWidth() {
        return computedLaneWidth;
    }

    public int getComputedLaneIndex() {
        return computedLaneIndex;
    }
}
