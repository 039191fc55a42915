package app.layout.data;

import api.EdgeList2;
import api.ValueMap;
import app.layout.LayoutGraph2;

/**
 * A plain layerer: gives every node a layer number and returns the number of layers.
 */
public interface Layerer2 {

    /**
     * Writes each node's layer (0 is the first) into the map and adds the edges that run
     * against the layer order to the list; returns the number of layers.
     */
    int assignNodeLayer(LayoutGraph2 graph, ValueMap layers, EdgeList2 reversedEdges);
}
