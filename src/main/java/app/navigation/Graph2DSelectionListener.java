package app.navigation;

import java.util.EventListener;

/**
 * Receives selection changes of a graph.
 */
public interface Graph2DSelectionListener extends EventListener {

    /**
     * The event's subject tells whether a node, edge, bend or the graph changed.
     */
    void onGraph2DSelectionEvent(Graph2DSelectionEventImpl event);
}
