/*
 * Builds two triangles joined only by a bridge between their first nodes. The edge-betweenness
 * finder writes a partition id per node into a node map, and it must give each triangle one id and
 * the two triangles different ids. A full PartitionLayouterImpl run must then leave the triangles'
 * bounding boxes apart and route the bridge orthogonally.
 */
package com.intellij.openapi.graph.impl.layout;

import api.Edge2;
import api.Node2;
import api.NodeList2;
import api.ValueMap;
import app.layout.BoxGraph;
import app.layout.GraphGeometry;
import app.layout.PartitionLayouterCore;
import com.intellij.openapi.graph.base.NodeMap;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PartitionLayouterImplTest {

    @Test
    void splitsTwoTrianglesIntoTwoPartitionsWithDisjointBoxes() {
        BoxGraph graph = new BoxGraph();
        NodeList2 left = triangle(graph, 0);
        // At x = 20 the right triangle spans 20..130 against the left's 0..110, both over y 0..70.
        // The boxes overlap at first, so the layout has to move them apart.
        NodeList2 right = triangle(graph, 20);
        // The bridge lies on the shortest path of all 3 x 3 = 9 left-right node pairs, giving it
        // the highest betweenness.
        Edge2 bridge = graph.createEdge(left.firstNode(), right.firstNode());
        LayoutGraph layoutGraph = (LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class);

        // Receives the partition id of each node from findPartitions.
        ValueMap ids = graph.createNodeMap();
        new PartitionLayouterImpl.EdgeBetweennessPartitionFinderImpl(new PartitionLayouterCore.EdgeBetweennessPartitionFinderCore())
                .findPartitions(layoutGraph, (NodeMap) GraphBase.wrap(ids, NodeMap.class));
        // Nodes 1 and 2 are compared with node 0 of the same triangle.
        for (int i = 1; i < 3; i++) {
            assertEquals(ids.getInt(left.get(0)), ids.getInt(left.get(i)));
            assertEquals(ids.getInt(right.get(0)), ids.getInt(right.get(i)));
        }
        assertNotEquals(ids.getInt(left.get(0)), ids.getInt(right.get(0)));

        new PartitionLayouterImpl(new PartitionLayouterCore()).doLayout(layoutGraph);
        assertFalse(GraphGeometry.getBoundingBox(graph, left.nodes()).intersects(GraphGeometry.getBoundingBox(graph, right.nodes())));
        assertTrue(graph.isOrthogonal(bridge));
    }

    /**
     * Three 30x30 nodes at x, x+40 and x+80 with y going 0, 40, 0, joined in a cycle 0-1-2-0.
     */
    private static NodeList2 triangle(BoxGraph graph, double x) {
        NodeList2 nodes = new NodeList2();
        for (int i = 0; i < 3; i++) {
            nodes.add(graph.node(x + 40 * i, 40 * (i % 2), 30, 30));
        }
        graph.createEdge((Node2) nodes.get(0), (Node2) nodes.get(1));
        graph.createEdge((Node2) nodes.get(1), (Node2) nodes.get(2));
        graph.createEdge((Node2) nodes.get(2), (Node2) nodes.get(0));
        return nodes;
    }
}
