package app.layout.data.binding;

import app.layout.LayoutGraph2;

/**
 * Gives the nodes of the layers their coordinates: across the layers (y, one band per layer) and
 * within them (x, in the order of the layer).
 */
public interface NodePlacer2 {

    void assignLayerCoordinates(LayoutGraph2 graph, LayoutDataProvider2 ldp, Layers2 layers);

    /**
     * Only this step takes the distance calculator, which sets the gaps within a layer.
     */
    void assignSequenceCoordinates(LayoutGraph2 graph, LayoutDataProvider2 ldp, Layers2 layers, DrawingDistanceCalculator2 ddc);
}
