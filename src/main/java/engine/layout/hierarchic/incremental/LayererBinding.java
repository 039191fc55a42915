package engine.layout.hierarchic.incremental;

import app.layout.LayoutGraph2;
import app.layout.data.binding.Layers2;
import app.layout.data.binding.LayoutDataProvider2;

/**
 * Puts the nodes of a graph into layers and records each node's layer in its node data.
 */
public interface LayererBinding {

    /**
     * The nodes go into layers, and each node's layer index goes into its node data from ldp.
     */
    void assignLayers(LayoutGraph2 graph, Layers2 layers, LayoutDataProvider2 ldp);
}
