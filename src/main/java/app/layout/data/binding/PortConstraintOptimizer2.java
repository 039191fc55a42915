package app.layout.data.binding;

import app.layout.LayoutGraph2;

/**
 * Chooses the sides of the edge ends of a layered drawing, once after layering and once after
 * sequencing.
 */
public interface PortConstraintOptimizer2 {

    /**
     * Runs once the layer of every node is known.
     */
    void optimizeAfterLayering(LayoutGraph2 graph, Layers2 layers, LayoutDataProvider2 ldp, ItemFactory2 itemFactory);

    /**
     * Runs once the order of the nodes within each layer is known.
     */
    void optimizeAfterSequencing(LayoutGraph2 graph, Layers2 layers, LayoutDataProvider2 ldp, ItemFactory2 itemFactory);
}
