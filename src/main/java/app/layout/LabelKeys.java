package app.layout;

/**
 * Data keys under which the label data of nodes and edges is handed to layouters.
 */
public interface LabelKeys {

    /**
     * Key of the node provider that gives the {@link NodeLabelLayout}s of a node.
     */
    Object NODE_LABEL_KEY = "app.layout.LabelKeys.NODE_LABEL";

    /**
     * Key of the edge provider that gives the {@link EdgeLabel}s of an edge.
     */
    Object EDGE_LABEL_KEY = "app.layout.LabelKeys.EDGE_LABEL";
}
