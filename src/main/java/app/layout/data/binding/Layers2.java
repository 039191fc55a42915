package app.layout.data.binding;

import data.binding.LayerList;
import engine.layout.hierarchic.incremental.LayerBinding;

/**
 * The layers of a layered drawing, from the first to the last.
 */
public interface Layers2 extends LayerList {

    /**
     * Index 0 is the first layer, matching the layer numbers kept in the node data.
     */
    LayerBinding getLayer(int index);

    /**
     * Inserts a new empty layer of the given type at the index and returns it.
     */
    LayerBinding insert(byte type, int index);

    void remove(int index);
}
