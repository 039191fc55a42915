/*
 * Lays out five 20-by-10 boxes twice with the random layouter wrapper and the same seed, and
 * expects the same coordinates both times. Each run also checks that every box lies fully inside
 * the 100-by-100 bounds.
 */
package com.intellij.openapi.graph.impl.layout.random;

import api.Node2;
import app.layout.BoxGraph;
import app.layout.random.RandomLayouter2;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import org.junit.jupiter.api.Test;

import java.awt.Rectangle;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RandomLayouterImplTest {

    @Test
    void placesEveryBoxInsideTheBoundsTheSameWayForTheSameSeed() {
        assertArrayEquals(layout(), layout());
    }

    private static double[] layout() {
        BoxGraph graph = new BoxGraph();
        Node2[] nodes = new Node2[5];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = graph.node(0, 0, 20, 10);
        }
        RandomLayouterImpl layouter = new RandomLayouterImpl(new RandomLayouter2());
        layouter.setLayoutBounds(new Rectangle(0, 0, 100, 100));
        layouter.setSeed(1);
        layouter.doLayout((LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class));
        // Coordinates are packed as x then y for each node, so node i sits at indices 2i and 2i+1.
        // Five nodes give ten values.
        double[] coordinates = new double[2 * nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            coordinates[2 * i] = graph.getX(nodes[i]);
            coordinates[2 * i + 1] = graph.getY(nodes[i]);
            // The upper limits include the box size, so 80 is the largest x that keeps a 20-wide
            // box within 100.
            assertTrue(coordinates[2 * i] >= 0 && coordinates[2 * i] + 20 <= 100);
            assertTrue(coordinates[2 * i + 1] >= 0 && coordinates[2 * i + 1] + 10 <= 100);
        }
        return coordinates;
    }
}
