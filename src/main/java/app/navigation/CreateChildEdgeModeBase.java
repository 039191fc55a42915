package app.navigation;

import api.Edge2;
import api.Node2;

/**
 * Creates a child of a node: a drag from the node to empty space makes a new node there and an
 * edge to it. A release on another node makes an ordinary edge.
 */
public class CreateChildEdgeModeBase extends InnerCreateEdgeMode {
    public CreateChildEdgeModeBase() {
    }

    public CreateChildEdgeModeBase(ModeContext context) {
        super(context);
    }

    /**
     * Returns the realizer of a new child: a copy of the graph's default node realizer.
     */
    public AbstractNodeRealizer createChildNodeRealizer() {
        // A copy, so new children do not share the default realizer.
        return getGraph2D().getNodeRealizer().createCopy();
    }

    public boolean acceptBend(Node2 node, double x, double y) {
        return doAllowBendCreation();
    }

    public void childCreated(Node2 child) {
    }

    public void mouseReleasedLeft(double x, double y) {
        // If the drag did not start on a node, the release does nothing.
        if (sourceNode == null) {
            return;
        }
        GraphView graph = getGraph2D();
        // A release on a node makes an ordinary edge.
        if (determineHitNode(graph, x, y) != null) {
            super.mouseReleasedLeft(x, y);
            return;
        }
        AbstractNodeRealizer realizer = createChildNodeRealizer();
        // The child's center snaps to the grid.
        realizer.setCenter(getGridX(x), getGridY(y));
        Node2 child = graph.createNodeWithRealizer(realizer);
        // childCreated runs before the edge exists. edgeCreated runs after the gesture has ended.
        childCreated(child);
        Edge2 edge = createEdge(graph, sourceNode, child, getDummyEdgeRealizer());
        endCreation();
        edgeCreated(edge);
    }
}
