package app.navigation.hierarchy;

import api.Edge2;
import api.Node2;

/**
 * Sets up an edge that connects the content of a closed group with the rest of the graph.
 */
public interface InterEdgeConfigurator {
    /**
     * @param interEdge the edge at the folder node
     * @param isOutgoing whether the edge leaves the folder
     * @param node the end node inside the folder that the edge stands for
     * @param container the folder node
     */
    void configureEdge(Edge2 interEdge, boolean isOutgoing, Node2 node, Node2 container);
}
