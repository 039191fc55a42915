package app.navigation;

import api.Edge2;
import api.Graph2;
import api.Node2;

/**
 * Makes the graphs, nodes and edges of a graph view; the hint that comes with each request is
 * for subclasses that make different kinds.
 */
public class GraphViewFactory {
    /**
     * The hint is ignored here: every request yields a plain GraphView, or a node or edge made by
     * the given graph.
     */
    public Graph2 createGraph(Object hint) {
        return new GraphView();
    }

    public Node2 createNode(Graph2 graph, Object hint) {
        return graph.createNode();
    }

    public Edge2 createEdge(Graph2 graph, Node2 source, Node2 target, Object hint) {
        return graph.createEdge(source, target);
    }
}
