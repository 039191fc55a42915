package app.navigation;

import api.Node2;

/**
 * Selection helpers of the graph view.
 */
public final class SelectionSupport {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private SelectionSupport() {
    }

    /**
     * Selects a node; its realizer tells the graph's selection listeners if the state changed.
     */
    public static void selectNode(GraphView graph, Node2 node) {
        graph.setNodeSelected(node, true);
    }
}
