/*
 * Picks one of three layerings, depending on whether the layers start empty and whether a separate
 * components layerer is set, then records same-layer edges for the result. The full layering makes
 * three passes over the nodes: a depth-first search marks cycle-closing edges, a memoized
 * recursion gives each node its longest path from a source over the remaining edges, and the nodes
 * are placed into layers created on demand. The incremental path keeps every existing assignment
 * but may insert layers, renumbering the node data to match.
 */
package engine.layout.hierarchic.incremental;

import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import api.NodeCursor2;
import app.layout.LayoutGraph2;
import app.layout.data.binding.Layers2;
import app.layout.data.binding.LayoutDataProvider2;
import app.layout.data.binding.NodeData2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Layers the nodes in topological order. On empty layers the whole graph is layered (by the
 * separate components layerer when one is set): each node one layer below its lowest
 * predecessor, edges closing a cycle (found by depth-first search) ignored. On existing layers
 * only the nodes without a layer are inserted, each into the layer below its lowest layered
 * predecessor, or into a new layer there when one of its successors lies in that layer.
 * Afterwards the edges whose ends share a layer are recorded as same-layer edges.
 */
public class TopologicalIncrementalLayererBinding implements LayererBinding {

    /**
     * Used only when the layers are empty, and then it does the whole layering instead of
     * layerAll.
     */
    private LayererBinding separateComponentsLayerer;
    private LayeredComponentsMergerBinding layeredComponentsMerger;

    public void assignLayers(LayoutGraph2 graph, Layers2 layers, LayoutDataProvider2 ldp) {
        if (layers.size() == 0 && separateComponentsLayerer != null) {
            separateComponentsLayerer.assignLayers(graph, layers, ldp);
        } else if (layers.size() == 0) {
            layerAll(graph, layers, ldp);
        } else {
            insertUnlayered(graph, layers, ldp);
        }
        // Runs after every branch, so node data holds final layers here; a self-loop is never
        // recorded, and any other edge inside one layer is added to both of its ends.
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            if (edge.source() != edge.target() && ldp.getNodeData(edge.source()).layer() == ldp.getNodeData(edge.target()).layer()) {
                ldp.getNodeData(edge.source()).addSameLayerEdge(edge);
                ldp.getNodeData(edge.target()).addSameLayerEdge(edge);
            }
        }
    }

    private void layerAll(LayoutGraph2 graph, Layers2 layers, LayoutDataProvider2 ldp) {
        // Edges that close a cycle; without them the graph is acyclic, which layerOf's recursion
        // needs in order to end.
        Set backEdges = new HashSet();
        Set done = new HashSet();
        Set active = new HashSet();
        // Searching from every node covers all components; which edges count as back edges depends
        // on the node order.
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            findBackEdges(nc.node(), done, active, backEdges);
        }
        Map layerOf = new HashMap();
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            layerOf(nc.node(), backEdges, layerOf);
        }
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            int layer = ((Integer) layerOf.get(nc.node())).intValue();
            // Layers are appended until the index exists, so a longest path of 3 nodes yields
            // layers 0 to 2.
            while (layers.size() <= layer) {
                layers.insert(LayerBinding.NORMAL, layers.size());
            }
            layers.getLayer(layer).add(nc.node());
            ldp.getNodeData(nc.node()).setLayer(layer);
        }
    }

    private void findBackEdges(Node2 node, Set done, Set active, Set backEdges) {
        // Set.add returns false for a node already visited, so each node is searched only once.
        if (!done.add(node)) {
            return;
        }
        active.add(node);
        for (EdgeCursor2 ec = node.outEdges(); ec.ok(); ec.next()) {
            Node2 target = ec.edge().target();
            // A target still on the current path closes a cycle, and a self-loop's target is the
            // node itself.
            if (active.contains(target)) {
                backEdges.add(ec.edge());
            } else {
                findBackEdges(target, done, active, backEdges);
            }
        }
        active.remove(node);
    }

    /**
     * A node with no counted in-edge is in layer 0; any other node goes one below its
     * highest-numbered predecessor. Example: edges a→b, b→c, a→c give a 0, b 1, c max(1, 2) = 2.
     */
    private int layerOf(Node2 node, Set backEdges, Map layerOf) {
        Integer known = (Integer) layerOf.get(node);
        if (known != null) {
            return known.intValue();
        }
        int layer = 0;
        for (EdgeCursor2 ec = node.inEdges(); ec.ok(); ec.next()) {
            if (!backEdges.contains(ec.edge())) {
                layer = Math.max(layer, layerOf(ec.edge().source(), backEdges, layerOf) + 1);
            }
        }
        // Stored so each node's layer is computed once, however many paths reach it.
        layerOf.put(node, Integer.valueOf(layer));
        return layer;
    }

    private void insertUnlayered(LayoutGraph2 graph, Layers2 layers, LayoutDataProvider2 ldp) {
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            Node2 node = nc.node();
            NodeData2 data = ldp.getNodeData(node);
            // Nodes with a layer of 0 or more keep it; only nodes with a negative layer are
            // inserted.
            if (data.layer() >= 0) {
                continue;
            }
            int layer = 0;
            for (EdgeCursor2 ec = node.inEdges(); ec.ok(); ec.next()) {
                // A predecessor with a negative layer adds nothing, since its value plus one is at
                // most 0.
                layer = Math.max(layer, ldp.getNodeData(ec.edge().source()).layer() + 1);
            }
            boolean successorThere = false;
            for (EdgeCursor2 ec = node.outEdges(); ec.ok(); ec.next()) {
                // A successor already in the target layer would make the edge run inside one
                // layer, so a fresh layer is needed.
                successorThere |= layer < layers.size() && ldp.getNodeData(ec.edge().target()).layer() == layer;
            }
            if (layer >= layers.size() || successorThere) {
                // Inserting at the smaller of layer and size appends a layer when the target lies
                // past the last one.
                layers.insert(LayerBinding.NORMAL, Math.min(layer, layers.size()));
                // Node data is renumbered here: every node numbered at or above the insertion
                // point moves up by one, so a successor in the target layer ends up just after the
                // new layer. Nodes without a layer are negative and are not changed.
                for (NodeCursor2 other = graph.nodes(); other.ok(); other.next()) {
                    NodeData2 otherData = ldp.getNodeData(other.node());
                    if (otherData.layer() >= layer) {
                        otherData.setLayer(otherData.layer() + 1);
                    }
                }
                // Example: with 3 layers and target 3, a layer is appended and the node goes to 3;
                // with target 1 and a successor in 1, the node takes the new layer 1 and the
                // successor moves to 2.
                layer = Math.min(layer, layers.size() - 1);
            }
            layers.getLayer(layer).add(node);
            data.setLayer(layer);
        }
    }

    public LayererBinding getSeparateComponentsLayerer() {
        return separateComponentsLayerer;
    }

    public void setSeparateComponentsLayerer(LayererBinding layerer) {
        separateComponentsLayerer = layerer;
    }

    public LayeredComponentsMergerBinding getLayeredComponentsMerger() {
        return layeredComponentsMerger;
    }

    public void setLayeredComponentsMerger(LayeredComponentsMergerBinding merger) {
        layeredComponentsMerger = merger;
    }
}
