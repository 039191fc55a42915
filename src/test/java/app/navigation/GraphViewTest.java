/*
 * Checks GraphView's box selection, its removal of selected elements and its moving of the whole
 * graph, on a row of four connected nodes.
 */
package app.navigation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import api.Node2;
import java.awt.Rectangle;
import org.junit.jupiter.api.Test;

class GraphViewTest {

    @Test
    void boxSelectRemoveAndMove() {
        GraphView graph = new GraphView();
        Node2[] nodes = new Node2[4];
        for (int i = 0; i < 4; i++) {
            nodes[i] = graph.createNodeAt(100 * i, 0);
        }
        for (int i = 0; i < 3; i++) {
            graph.createEdge(nodes[i], nodes[i + 1]);
        }
        int[] events = new int[1];
        graph.addGraphListener((Graph2DSelectionListener) event -> events[0]++);

        // The box spans x from -20 to 120, taking the nodes centred at 0 and 100 but not the one
        // at 200; one selection event is counted per node.
        graph.selectInBox(-20, -20, 140, 40);
        assertEquals(2, graph.getSelectedNodes().size());
        assertEquals(2, events[0]);

        graph.removeSelectedElements();
        assertEquals(2, graph.nodeCount());
        assertEquals(1, graph.edgeCount());

        // The nodes centred at 200 and 300 remain, spanning 185 to 315, which is 130 by 30; moveTo
        // puts the top-left corner at (-40, 10).
        graph.moveTo(-40, 10);
        assertEquals(new Rectangle(-40, 10, 130, 30), graph.getBounds());
    }
}
