/*
 * Supplies the copy factory that the base graph copier calls for each node and edge. When both the
 * source and the target graph are graph views, each copy is created with a copy of its source
 * element's realizer; otherwise a plain node or edge is created. New graphs are graph views, and
 * the hooks for graph-level data do nothing.
 */
package app.navigation;

import api.Edge2;
import api.Graph2;
import api.Node2;
import app.util.BaseGraphCopier;
import java.util.Map;

/**
 * Copying of graph views.
 */
public final class GraphViewCopier {

    /**
     * Only a holder for the nested factory, so it is never instantiated.
     */
    private GraphViewCopier() {
    }

    /**
     * Copies nodes and edges together with copies of their realizers when both graphs are graph
     * views, and plain nodes and edges otherwise; new graphs are graph views.
     */
    public static class ViewCopyFactory implements BaseGraphCopier.CopyFactory {

        public ViewCopyFactory() {
        }

        public Node2 copyNode(Graph2 target, Node2 node) {
            if (target instanceof GraphView && node.getGraph() instanceof GraphView) {
                AbstractNodeRealizer realizer = ((GraphView) node.getGraph()).getNodeRealizerOf(node);
                return ((GraphView) target).createNodeWithRealizer(realizer.createCopy());
            }
            return target.createNode();
        }

        public Edge2 copyEdge(Graph2 target, Node2 newSource, Node2 newTarget, Edge2 edge) {
            if (target instanceof GraphView && edge.getGraph() instanceof GraphView) {
                EdgeRealizer2 realizer = ((GraphView) edge.getGraph()).getEdgeRealizerOf(edge);
                // The edge joins the already copied endpoints passed in, not the original edge's
                // endpoints, and it takes a copy of the source edge's realizer.
                return ((GraphView) target).createEdgeWithRealizer(newSource, newTarget, realizer.createCopy());
            }
            return target.createEdge(newSource, newTarget);
        }

        public Graph2 createGraph() {
            return new GraphView();
        }

        public void preCopyGraphData(Graph2 source, Graph2 target) {
        }

        public void postCopyGraphData(Graph2 source, Graph2 target, Map nodeMap, Map edgeMap) {
        }
    }
}
