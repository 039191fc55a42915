/*
 * Lays out a chain of ten 30×30 nodes, first placed in one row 50 apart, with TreemapLayout at
 * aspect ratio 1. It then checks that the bounding box is closer to square, that no two boxes
 * overlap, and that every edge path still runs from centre to centre.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.Node2;

import java.awt.Rectangle;
import org.junit.jupiter.api.Test;

class TreemapLayoutTest {

    @Test
    void wrapsARowIntoStripsCloserToSquare() {
        BoxGraph graph = new BoxGraph();
        Node2[] nodes = new Node2[10];
        for (int i = 0; i < nodes.length; i++) {
            // The starting row spans 9×50+30 = 480 in x and 30 in y, a ratio of 16.
            nodes[i] = graph.node(i * 50, 0, 30, 30);
            if (i > 0) {
                graph.createEdge(nodes[i - 1], nodes[i]);
            }
        }
        TreemapLayout layout = new TreemapLayout();
        layout.setAspectRatio(1);
        layout.doLayout(graph);

        Rectangle box = graph.getBoundingBox();
        double ratio = box.width / (double) box.height;
        // Comparing |log ratio| with log 16 accepts any box closer to square than the starting
        // row, whether it ends up wider or taller.
        assertTrue(Math.abs(Math.log(ratio)) < Math.log(480 / 30.0), "ratio " + ratio);
        for (int i = 0; i < nodes.length; i++) {
            for (int j = i + 1; j < nodes.length; j++) {
                assertFalse(graph.overlap(nodes[i], nodes[j]));
            }
        }
        // every path starts at its source and ends at its target node centre (ports untouched)
        for (int i = 1; i < nodes.length; i++) {
            api.Edge2 edge = nodes[i].firstInEdge();
            assertEquals(graph.getCenter(nodes[i - 1]), graph.getSourcePointAbs(edge));
            assertEquals(graph.getCenter(nodes[i]), graph.getTargetPointAbs(edge));
            // getPath holds the two end points plus the bends returned by getPoints.
            assertEquals(graph.getPath(edge).size(), graph.getPoints(edge).size() + 2);
        }
    }
}
