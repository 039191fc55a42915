/*
 * Orders the nodes within their layers to cut crossings, then stores each node's final layer and
 * position. sequenceNodeLayers seeds two maps with every node's starting position and layer. It
 * then runs alternating down and up sweeps in which sortLayer reorders one layer by its
 * neighbours' positions and writes the new order back to both the live layer list and the position
 * map. Last, applyConstraints moves the constrained nodes before the positions are written.
 */
package engine.layout.hierarchic.incremental;

import api.DataProvider2;
import api.EdgeCursor2;
import api.Node2;
import api.NodeList2;
import app.layout.LayoutGraph2;
import app.layout.data.binding.ItemFactory2;
import app.layout.data.binding.Layers2;
import app.layout.data.binding.LayoutDataProvider2;
import app.layout.data.binding.SequenceConstraintFactory2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders the nodes within their layers to reduce crossings: sweeps down and up the layers a few
 * times, each time sorting a layer by the barycentre of its neighbours' positions in the layers
 * already swept (a node without such neighbours keeps its position); then applies the sequence
 * constraints registered by a {@link SequenceConstraintFactory2}, and records each node's layer
 * and position in its node data.
 */
public class SequencerBinding {

    /**
     * Even sweeps go down and odd sweeps go up.
     */
    private static final int SWEEPS = 4;

    public void sequenceNodeLayers(LayoutGraph2 graph, Layers2 layers, LayoutDataProvider2 ldp, ItemFactory2 itemFactory) {
        // position is updated after each sorted layer, while layerOf stays fixed; nodes that are
        // in no layer are absent from both maps.
        Map position = new HashMap();
        Map layerOf = new HashMap();
        for (int i = 0; i < layers.size(); i++) {
            List nodes = new ArrayList(layers.getLayer(i).nodes());
            for (int k = 0; k < nodes.size(); k++) {
                position.put(nodes.get(k), Double.valueOf(k));
                layerOf.put(nodes.get(k), Integer.valueOf(i));
            }
        }
        for (int sweep = 0; sweep < SWEEPS; sweep++) {
            boolean down = sweep % 2 == 0;
            for (int step = 1; step < layers.size(); step++) {
                // Down sweeps visit layers 1 to size-1 and up sweeps size-2 down to 0, so three
                // layers give 1, 2 and then 1, 0.
                int i = down ? step : layers.size() - 1 - step;
                sortLayer(layers.getLayer(i).nodes(), i, down, position, layerOf);
            }
        }
        DataProvider2 constraints = graph.getDataProvider(SequenceConstraintFactory2.MEMENTO_KEY);
        for (int i = 0; i < layers.size(); i++) {
            NodeList2 nodes = layers.getLayer(i).nodes();
            if (constraints != null) {
                // The same list, keyed by the graph, serves every layer; applyConstraints skips
                // entries that belong to other layers.
                applyConstraints(nodes, (List) constraints.get(graph));
            }
            int k = 0;
            for (Object node : nodes) {
                ldp.getNodeData((Node2) node).setLayer(i);
                ldp.getNodeData((Node2) node).setPosition(k++);
            }
        }
    }

    private void sortLayer(NodeList2 nodes, int layer, boolean down, Map position, Map layerOf) {
        List order = new ArrayList(nodes);
        Map barycentre = new HashMap();
        for (Object item : order) {
            Node2 node = (Node2) item;
            double sum = 0;
            int count = 0;
            for (EdgeCursor2 ec = node.edges(); ec.ok(); ec.next()) {
                Node2 other = ec.edge().opposite(node);
                Integer otherLayer = (Integer) layerOf.get(other);
                // Same-layer neighbours and nodes in no layer are ignored, and a neighbour reached
                // by two edges counts twice.
                if (otherLayer != null && (down ? otherLayer.intValue() < layer : otherLayer.intValue() > layer)) {
                    sum += ((Double) position.get(other)).doubleValue();
                    count++;
                }
            }
            // Neighbours at positions 0 and 3 give 1.5; a node with no such neighbours keeps its
            // current position as its key.
            barycentre.put(node, Double.valueOf(count == 0 ? ((Double) position.get(node)).doubleValue() : sum / count));
        }
        // List.sort is stable, so ties keep their current order.
        order.sort((a, b) -> Double.compare(((Double) barycentre.get(a)).doubleValue(), ((Double) barycentre.get(b)).doubleValue()));
        nodes.clear();
        for (int k = 0; k < order.size(); k++) {
            nodes.add(order.get(k));
            // The next layer in this sweep already sees this new order.
            position.put(order.get(k), Double.valueOf(k));
        }
    }

    /**
     * Moves the constrained nodes of the layer: each constraint is {kind, node, reference} with
     * the kinds of {@link SequenceConstraintFactory2}.
     */
    private void applyConstraints(NodeList2 nodes, List constraints) {
        for (int i = 0; i < constraints.size(); i++) {
            Object[] constraint = (Object[]) constraints.get(i);
            Object node = constraint[1], reference = constraint[2];
            int kind = ((Integer) constraint[0]).intValue();
            boolean relative = kind == SequenceConstraintFactory2.BEFORE || kind == SequenceConstraintFactory2.AFTER;
            if (!nodes.contains(node) || relative && !nodes.contains(reference)) {
                continue;
            }
            nodes.remove(node);
            if (kind == SequenceConstraintFactory2.HEAD) {
                nodes.add(0, node);
            } else if (kind == SequenceConstraintFactory2.TAIL) {
                nodes.add(node);
            } else {
                // indexOf runs after the removal, so [a, b, c] with a AFTER c becomes [b, c, a]; a
                // later constraint can move a node that an earlier one placed.
                nodes.add(nodes.indexOf(reference) + (kind == SequenceConstraintFactory2.AFTER ? 1 : 0), node);
            }
        }
    }
}
