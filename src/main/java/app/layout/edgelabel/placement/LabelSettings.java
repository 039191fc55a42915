/*
 * Holds the flags, modes and grid distance of one label placement run as plain state that is set
 * before the run; of these, only the distance can be read back here, and it is 20 when never set.
 */
package app.layout.edgelabel.placement;

/**
 * Settings of a {@link app.layout.LabelPlacer} run.
 */
public class LabelSettings {

    private boolean nodeLabelsPresent;
    private boolean edgeLabelsPresent;
    /**
     * Mode and bounds policy are stored as given, with no range check, so any short is accepted.
     */
    private short labelMode;
    private short boundsPolicy;
    private boolean optimizationEnabled;
    private boolean sideLabels;
    private int distance = 20;

    public void setNodeLabelsPresent(boolean present) {
        nodeLabelsPresent = present;
    }

    public void setEdgeLabelsPresent(boolean present) {
        edgeLabelsPresent = present;
    }

    public void setLabelMode(short mode) {
        labelMode = mode;
    }

    public void setBoundsPolicy(short policy) {
        boundsPolicy = policy;
    }

    public void setOptimizationEnabled(boolean enabled) {
        optimizationEnabled = enabled;
    }

    public void setSideLabels(boolean sideLabels) {
        this.sideLabels = sideLabels;
    }

    /**
     * Returns the grid distance between nodes.
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
