package app.layout;

/**
 * A layout algorithm that works on a layout graph.
 */
public interface CoreLayouter {

    /**
     * Data key of a boolean edge provider that marks the edges a layouter should work on.
     */
    Object SELECTED_EDGES = "app.layout.CoreLayouter.SELECTED_EDGES";

    /**
     * Data key of a boolean node provider that marks the nodes a layouter should work on.
     */
    Object SELECTED_NODES = "app.layout.CoreLayouter.SELECTED_NODES";

    /**
     * Data key of a boolean edge provider that marks the edges cut from their groups (edges that
     * crossed a fixed group boundary and were restored afterwards).
     */
    Object CUT_KEY = "app.layout.CoreLayouter.CUT_KEY";

    /**
     * AbstractLayouter asks this before calling doLayout, and the stages pass the question on to
     * their core layouter.
     */
    boolean canLayout(LayoutGraph2 graph);

    void doLayout(LayoutGraph2 graph);
}
