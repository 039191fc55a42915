/*
 * Runs the incremental hierarchic phases in order on a three-node chain: layering, sequencing,
 * layer coordinates, then sequence coordinates. Every phase receives the same wrapped Layers and
 * LayoutDataProvider, so each sees the results of the one before. Node i must land in layer i,
 * lower down than node i-1, and the minimum distance between the first two nodes must be at least
 * the node-to-node distance. The second test plugs an old-style Layerer2 in as the
 * separate-components layerer and checks that its layer numbers are used.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import api.Node2;
import app.layout.BoxGraph;
import app.layout.data.Layerer2;
import app.layout.data.binding.OldLayererWrapper2;
import engine.layout.hierarchic.incremental.DefaultLayers;
import engine.layout.hierarchic.incremental.DefaultLayoutDataProvider;
import engine.layout.hierarchic.incremental.SequencerBinding;
import engine.layout.hierarchic.incremental.SimplexNodePlacerBinding;
import engine.layout.hierarchic.incremental.TopologicalIncrementalLayererBinding;
import engine.layout.hierarchic.incremental.TypeBasedDrawingDistanceCalculatorBinding;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.hierarchic.incremental.Layer;
import com.intellij.openapi.graph.layout.hierarchic.incremental.Layers;
import com.intellij.openapi.graph.layout.hierarchic.incremental.LayoutDataProvider;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HierarchicPhasesTest {

    @Test
    void layersAChainAndPlacesItTopDown() {
        BoxGraph graph = new BoxGraph();
        // All three nodes start at the origin, so their order and positions can only come from the
        // layout.
        Node2[] chain = {graph.node(0, 0, 30, 30), graph.node(0, 0, 30, 30), graph.node(0, 0, 30, 30)};
        graph.createEdge(chain[0], chain[1]);
        graph.createEdge(chain[1], chain[2]);
        LayoutGraph g = (LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class);
        // The raw objects are kept so results can be read directly through data.getNodeData and
        // defaultLayers.getLayer, while the phases get wrapped facades.
        DefaultLayers defaultLayers = new DefaultLayers();
        DefaultLayoutDataProvider data = new DefaultLayoutDataProvider(graph);
        Layers layers = (Layers) GraphBase.wrap(defaultLayers, Layers.class);
        LayoutDataProvider ldp = (LayoutDataProvider) GraphBase.wrap(data, LayoutDataProvider.class);
        TypeBasedDrawingDistanceCalculatorImpl distances = new TypeBasedDrawingDistanceCalculatorImpl(new TypeBasedDrawingDistanceCalculatorBinding());

        new TopologicalIncrementalLayererImpl(new TopologicalIncrementalLayererBinding()).assignLayers(g, layers, ldp);
        new SequencerImpl(new SequencerBinding()).sequenceNodeLayers(g, layers, ldp, null);
        SimplexNodePlacerImpl placer = new SimplexNodePlacerImpl(new SimplexNodePlacerBinding());
        // Layer coordinates are assigned before coordinates within each layer.
        placer.assignLayerCoordinates(g, ldp, layers);
        placer.assignSequenceCoordinates(g, ldp, layers, distances);

        for (int i = 0; i < chain.length; i++) {
            assertEquals(i, data.getNodeData(chain[i]).layer());
            // Node 0 has no predecessor, so it is skipped.
            assertTrue(i == 0 || graph.getY(chain[i]) > graph.getY(chain[i - 1]));
        }
        Layer first = (Layer) GraphBase.wrap(defaultLayers.getLayer(0), Layer.class);
        double distance = distances.getMinDistance(g, first, ldp, (Node) GraphBase.wrap(chain[0], Node.class), (Node) GraphBase.wrap(chain[1], Node.class));
        assertTrue(distance >= distances.getNode2NodeDistance());
    }

    @Test
    void anOldLayererServesAsTheSeparateComponentsLayerer() {
        BoxGraph graph = new BoxGraph();
        // These three nodes have no edges.
        Node2[] nodes = {graph.node(0, 0, 30, 30), graph.node(0, 0, 30, 30), graph.node(0, 0, 30, 30)};
        DefaultLayoutDataProvider data = new DefaultLayoutDataProvider(graph);
        // Sets each node's layer to its index (0, 1, 2) and returns 3 as the layer count.
        Layerer2 byIndex = (g, layerOf, reversed) -> {
            for (Node2 node : nodes) {
                layerOf.setInt(node, node.index());
            }
            return nodes.length;
        };
        TopologicalIncrementalLayererImpl layerer = new TopologicalIncrementalLayererImpl(new TopologicalIncrementalLayererBinding());
        // The Layerer2 is wrapped in OldLayererWrapper2, which is in turn wrapped by the facade
        // OldLayererWrapperImpl.
        layerer.setSeparateComponentsLayerer(new OldLayererWrapperImpl(new OldLayererWrapper2(byIndex)));
        layerer.assignLayers((LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class),
                (Layers) GraphBase.wrap(new DefaultLayers(), Layers.class),
                (LayoutDataProvider) GraphBase.wrap(data, LayoutDataProvider.class));

        for (int i = 0; i < nodes.length; i++) {
            // With no edges to order by, layers equal to the indexes show the supplied layerer was
            // used.
            assertEquals(i, data.getNodeData(nodes[i]).layer());
        }
    }
}
