package app.layout.edgelabel.placement;

/**
 * The cost of one edge end for a {@link app.layout.LabelPlacer}: its kind (1 directed, 0
 * undirected), priority and weight. A weight above 1 makes the cost multiple; a grouped cost is
 * shared by the edges of a target group.
 */
public class LabelCost {

    /**
     * Key of the edge provider that gives the cost of the source end.
     */
    public static final Object SOURCE_KEY = "app.layout.edgelabel.placement.LabelCost.SOURCE";

    /**
     * Key of the edge provider that gives the cost of the target end.
     */
    public static final Object TARGET_KEY = "app.layout.edgelabel.placement.LabelCost.TARGET";

    /**
     * All values are kept as shorts, and the constructor does no range checks.
     */
    private final short kind;
    private final short priority;
    private final short weight;
    private final boolean grouped;
    private final short order;

    public LabelCost(short kind, short priority, short weight, boolean grouped, short order) {
        this.kind = kind;
        this.priority = priority;
        this.weight = weight;
        this.grouped = grouped;
        this.order = order;
    }

    public short getKind() {
        return kind;
    }

    public short getPriority() {
        return priority;
    }

    public short getWeight() {
        return weight;
    }

    /**
     * A weight of 0, 1 or below is not multiple.
     */
    public boolean isMultiple() {
        return weight > 1;
    }

    public boolean isGrouped() {
        return grouped;
    }
}
