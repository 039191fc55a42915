package app.navigation.hierarchy;

import api.Edge2;
import api.Node2;
import app.geom.DoublePoint;
import app.navigation.EdgeRealizer2;
import app.navigation.GraphView;

/**
 * Attaches an edge at a folder node to the folder's center: the port it had at the inner node
 * does not fit the folder.
 */
public class DefaultInterEdgeConfigurator implements InterEdgeConfigurator {
    public void configureEdge(Edge2 interEdge, boolean isOutgoing, Node2 node, Node2 container) {
        // Only edges of a GraphView have a realizer to change.
        if (!(interEdge.getGraph() instanceof GraphView)) {
            return;
        }
        EdgeRealizer2 realizer = ((GraphView) interEdge.getGraph()).getEdgeRealizerOf(interEdge);
        if (isOutgoing) {
            // The source or target point is set to zero depending on which end the folder is.
            realizer.setSourcePoint(DoublePoint.ZERO);
        } else {
            realizer.setTargetPoint(DoublePoint.ZERO);
        }
    }
}
