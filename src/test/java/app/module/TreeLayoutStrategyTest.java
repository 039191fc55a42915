/*
 * Runs TreeLayoutStrategy.pairLayout on a root with two children, using a Layouter2 subclass that
 * records what the root's NODE_VALUES entry holds while the layout runs. The test then checks that
 * the strategy put a CompositePlacement there and removed both data providers afterwards. It also
 * checks that the first child was placed above the root and the second to its left.
 */
package app.module;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.Node2;
import app.layout.BoxGraph;
import app.layout.LayoutGraph2;
import app.layout.tree.CompositePlacement;
import app.layout.tree.Layouter2;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TreeLayoutStrategyTest {

    @Test
    void pairLayoutPlacesTheTwoSubtreesAndCleansUp() {
        BoxGraph graph = new BoxGraph();
        Node2 root = graph.node(0, 0, 30, 30), a = graph.node(0, 0, 30, 30), b = graph.node(0, 0, 30, 30);
        graph.createEdge(root, a);
        graph.createEdge(root, b);
        List<Object> seen = new ArrayList<>();
        Layouter2 layouter = new Layouter2() {
            public void doLayout(LayoutGraph2 g) {
                seen.add(g.getDataProvider(Layouter2.NODE_VALUES).get(root));
                super.doLayout(g);
            }
        };
        TreeLayoutStrategy.pairLayout.layoutGraph(layouter, graph);

        assertTrue(seen.get(0) instanceof CompositePlacement);
        assertNull(graph.getDataProvider(Layouter2.NODE_VALUES));
        assertNull(graph.getDataProvider(Layouter2.NODE_VALUE_GETTER));
        // first subtree above the root, second to its left
        assertTrue(graph.getY(a) + 30 < graph.getY(root));
        assertTrue(graph.getX(b) + 30 < graph.getX(root));
    }
}
