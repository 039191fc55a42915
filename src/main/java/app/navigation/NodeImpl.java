package app.navigation;

import api.Node2;

/**
 * A node of a {@link GraphView}, carrying its realizer.
 */
public class NodeImpl extends Node2 {
    AbstractNodeRealizer realizer;

    public NodeImpl(GraphView graph, AbstractNodeRealizer realizer) {
        super(graph);
        this.realizer = realizer;
        // Links the realizer back, so its getNode returns this node; the realizer must not be
        // null.
        realizer.setNode(this);
    }
}
