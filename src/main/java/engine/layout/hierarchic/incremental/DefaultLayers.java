/*
 * Keeps layers in an ordered list, inserting a new layer of a given type at an index and removing
 * one by index. Each layer owns its node list and finds its own index by searching the outer list.
 */
package engine.layout.hierarchic.incremental;

import api.Node2;
import api.NodeList2;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of layers, each holding its nodes in order.
 */
public class DefaultLayers implements LayersBinding {

    private final List layers = new ArrayList();

    public int size() {
        return layers.size();
    }

    public LayerBinding getLayer(int index) {
        return (LayerBinding) layers.get(index);
    }

    /**
     * Valid indices run from 0 to size(); the layers from index onward move up by one, so their
     * getIndex values grow by one.
     */
    public LayerBinding insert(byte type, int index) {
        LayerBinding layer = new DefaultLayer(type);
        layers.add(index, layer);
        return layer;
    }

    public void remove(int index) {
        layers.remove(index);
    }

    private final class DefaultLayer implements LayerBinding {

        private final byte type;
        private final NodeList2 nodes = new NodeList2();

        DefaultLayer(byte type) {
            this.type = type;
        }

        public NodeList2 nodes() {
            return nodes;
        }

        public void add(Node2 node) {
            nodes.add(node);
        }

        public void remove(Node2 node) {
            nodes.remove(node);
        }

        /**
         * This is a linear search by identity, since DefaultLayer keeps Object.equals; a layer
         * that has been removed gives -1.
         */
        public int getIndex() {
            return layers.indexOf(this);
        }

        public byte getType() {
            return type;
        }
    }
}
