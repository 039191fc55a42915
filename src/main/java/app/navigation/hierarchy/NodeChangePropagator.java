package app.navigation.hierarchy;

import api.Node2;
import app.navigation.Graph2DEventDelegate;
import app.navigation.Graph2DListener;

/**
 * Passes a change of a node's realizer on to the hierarchy, so the group that holds the node fits
 * itself to its content again.
 */
public class NodeChangePropagator implements Graph2DListener {
    public void onGraph2DEvent(Graph2DEventDelegate event) {
        // Only node events count. The group around the node is refitted, not the node itself.
        if (!(event.getSubject() instanceof Node2)) {
            return;
        }
        Node2 node = (Node2) event.getSubject();
        NodeHierarchy hierarchy = NodeHierarchy.forGraph(node.getGraph());
        if (hierarchy != null) {
            hierarchy.nodeBoundsChanged(node);
        }
    }
}
