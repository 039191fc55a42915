/*
 * Lays out a loop on a 40x40 node at the origin. The loop's path must have at least 4 points. Its
 * end points must lie on the node's border, and every point between them must lie strictly outside
 * the node's box.
 */
package com.intellij.openapi.graph.impl.layout;

import api.Edge2;
import api.Node2;
import app.geom.DoublePoint;
import app.layout.BoxGraph;
import app.layout.SelfLoopLayouterCore;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SelfLoopLayouterImplTest {

    @Test
    void routesTheLoopOutsideTheNodeBetweenTwoBorderPoints() {
        BoxGraph graph = new BoxGraph();
        Node2 node = graph.node(0, 0, 40, 40);
        Edge2 loop = graph.createEdge(node, node);
        new SelfLoopLayouterImpl(new SelfLoopLayouterCore()).doLayout((LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class));
        Object[] path = graph.getPath(loop).toArray();
        assertTrue(path.length >= 4);
        for (int i = 0; i < path.length; i++) {
            DoublePoint p = (DoublePoint) path[i];
            // inside means strictly within the box, and onBorder means within the closed box but
            // not inside. For example, (40, 20) is on the border and (45, 20) is outside.
            boolean inside = p.x > 0 && p.x < 40 && p.y > 0 && p.y < 40;
            boolean onBorder = !inside && p.x >= 0 && p.x <= 40 && p.y >= 0 && p.y <= 40;
            if (i == 0 || i == path.length - 1) {
                assertTrue(onBorder);
            } else {
                assertFalse(inside || onBorder);
            }
        }
    }
}
