package app.layout.data.binding;

import api.Node2;
import app.layout.LayoutGraph2;
import engine.layout.hierarchic.incremental.LayerBinding;

/**
 * Gives the minimum distance between two neighbours in a layer (between the right border of the
 * first and the left border of the second).
 */
public interface DrawingDistanceCalculator2 {

    /**
     * The graph, layers and provider given here are the ones dispose takes as well.
     */
    void initialize(LayoutGraph2 graph, Layers2 layers, LayoutDataProvider2 ldp);

    /**
     * Either node may be null for the border of the layer.
     */
    double getMinDistance(LayoutGraph2 graph, LayerBinding layer, LayoutDataProvider2 ldp, Node2 left, Node2 right);

    /**
     * Takes the same graph, layers and provider as initialize.
     */
    void dispose(LayoutGraph2 graph, Layers2 layers, LayoutDataProvider2 ldp);
}
