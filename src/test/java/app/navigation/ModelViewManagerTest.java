/*
 * Checks that views created by ModelViewManager mirror the model's nodes, and edges added later,
 * as each view's ItemFilter allows. It also checks that removing a node from a view with syncing
 * on removes it from the model and from the other views.
 */
package app.navigation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import api.Edge2;
import api.Graph2;
import api.Node2;
import org.junit.jupiter.api.Test;

class ModelViewManagerTest {

    @Test
    void viewsFollowTheModelAndSyncRemovalsBack() {
        Graph2 model = new Graph2();
        Node2 first = model.createNode();
        Node2 second = model.createNode();
        Node2 hidden = model.createNode();
        ModelViewManager manager = ModelViewManager.forGraph(model);
        Graph2 full = manager.createView(null, null, true);
        Graph2 filtered = manager.createView(null, new ModelViewManager.ItemFilter() {
            public boolean acceptInsertion(Node2 node) {
                // Only the hidden node is refused on insertion; everything else passes.
                return node != hidden;
            }

            public boolean acceptInsertion(Edge2 edge) {
                return true;
            }

            public boolean acceptRemoval(Node2 node) {
                return true;
            }

            public boolean acceptRemoval(Edge2 edge) {
                return true;
            }
        }, true);
        assertEquals(3, full.nodeCount());
        assertEquals(2, filtered.nodeCount());

        model.createEdge(first, second);
        assertEquals(1, full.edgeCount());
        assertEquals(1, filtered.edgeCount());

        // Removing first's copy in the full view removes it from the model (3 nodes to 2) and from
        // the filtered view, together with the only edge.
        manager.removeViewNode(manager.viewNodeIn(first, full), true);
        assertEquals(2, model.nodeCount());
        assertEquals(1, filtered.nodeCount());
        assertEquals(0, filtered.edgeCount());
    }
}
