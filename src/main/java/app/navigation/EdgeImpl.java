/*
 * An Edge2 that also holds the EdgeRealizer2 drawing it and registers itself with that realizer,
 * so the realizer's getEdge leads back to this edge.
 */
package app.navigation;

import api.Edge2;
import api.Node2;

/**
 * An edge of a {@link GraphView}, carrying its realizer.
 */
public class EdgeImpl extends Edge2 {
    EdgeRealizer2 realizer;

    public EdgeImpl(GraphView graph, Node2 source, Edge2 sourceReference, Node2 target, Edge2 targetReference,
            int sourceDirection, int targetDirection, EdgeRealizer2 realizer) {
        super(graph, source, sourceReference, target, targetReference, sourceDirection, targetDirection);
        this.realizer = realizer;
        realizer.setEdge(this);
    }
}
