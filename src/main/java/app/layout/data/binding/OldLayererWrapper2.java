package app.layout.data.binding;

import api.EdgeList2;
import api.Node2;
import api.NodeCursor2;
import api.ValueMap;
import app.layout.LayoutGraph2;
import app.layout.data.Layerer2;
import engine.layout.hierarchic.incremental.LayerBinding;
import engine.layout.hierarchic.incremental.LayererBinding;

/**
 * Runs a plain layerer as a layerer of the incremental phases: the layer numbers it writes are
 * turned into layers (appended after the existing ones) and recorded in the node data.
 */
public class OldLayererWrapper2 implements LayererBinding {

    private Layerer2 oldLayerer;

    public OldLayererWrapper2(Layerer2 oldLayerer) {
        this.oldLayerer = oldLayerer;
    }

    public void assignLayers(LayoutGraph2 graph, Layers2 layers, LayoutDataProvider2 ldp) {
        ValueMap layerOf = graph.createNodeMap();
        // The list of reversed edges is thrown away; only the layer numbers are used.
        int count = oldLayerer.assignNodeLayer(graph, layerOf, new EdgeList2());
        // New layers go after the existing ones, so existing layers keep their indices.
        int first = layers.size();
        for (int i = 0; i < count; i++) {
            layers.insert(LayerBinding.NORMAL, first + i);
        }
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            Node2 node = nc.node();
            // Layer numbers must lie in 0 to count - 1. Example: with 2 existing layers, layer 1
            // goes to index 3.
            int layer = first + layerOf.getInt(node);
            layers.getLayer(layer).add(node);
            ldp.getNodeData(node).setLayer(layer);
        }
        // The temporary map is released once every node has been placed.
        graph.disposeNodeMap(layerOf);
    }

    public Layerer2 oldLayerer() {
        return oldLayerer;
    }

    public void setOldLayerer(Layerer2 oldLayerer) {
        this.oldLayerer = oldLayerer;
    }
}
