package engine.layout.hierarchic.incremental;

import api.Node2;
import data.binding.Layer;

/**
 * One layer of a layered drawing; {@link #nodes()} is the live list of its nodes in their order.
 */
public interface LayerBinding extends Layer {

    /**
     * The type given to the layers the topological layerer inserts.
     */
    byte NORMAL = 0;

    void add(Node2 node);

    void remove(Node2 node);

    int getIndex();

    byte getType();
}
