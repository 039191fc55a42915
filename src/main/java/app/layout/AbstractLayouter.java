package app.layout;

import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import api.Node2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A layouter with a fixed pipeline around its own algorithm ({@link #layoutCore(LayoutGraph2)}):
 * the optional label stage outermost, then the component layouter, which lays out each connected
 * component on its own. While the algorithm runs, self-loops (self-loop stage) and all but the
 * first of several edges between the same two nodes (parallel-edge stage) are hidden; afterwards
 * a self-loop gets a plain path and a parallel edge the path of the edge it runs along.
 */
public abstract class AbstractLayouter {

    private CompositeLayouter labelStage;
    private boolean labelStageEnabled;
    private boolean selfLoopStageEnabled = true;
    private boolean parallelEdgeStageEnabled = true;
    private boolean componentLayouterEnabled = true;
    private final ComponentLayouterCore componentLayouter = new ComponentLayouterCore();

    protected abstract boolean canLayout(LayoutGraph2 graph);

    protected abstract void layoutCore(LayoutGraph2 graph);

    public CompositeLayouter getLabelStage() {
        return labelStage;
    }

    public void setLabelStage(CompositeLayouter labelStage) {
        this.labelStage = labelStage;
    }

    public void setLabelStageEnabled(boolean enabled) {
        labelStageEnabled = enabled;
    }

    public void setSelfLoopStageEnabled(boolean enabled) {
        selfLoopStageEnabled = enabled;
    }

    public void setParallelEdgeStageEnabled(boolean enabled) {
        parallelEdgeStageEnabled = enabled;
    }

    public void setComponentLayouterEnabled(boolean enabled) {
        componentLayouterEnabled = enabled;
    }

    public CompositeLayouter getComponentLayouter() {
        return componentLayouter;
    }

    /**
     * Runs the pipeline on the graph, if the algorithm can lay it out.
     */
    public void doLayout(LayoutGraph2 graph) {
        // The innermost link of the chain hides self-loops and parallel edges around the
        // algorithm.
        CoreLayouter chain = new CoreLayouter() {
            public boolean canLayout(LayoutGraph2 g) {
                return AbstractLayouter.this.canLayout(g);
            }

            public void doLayout(LayoutGraph2 g) {
                layoutWithoutSpecialEdges(g);
            }
        };
        // Each enabled stage wraps the chain built so far. As a result, the label stage runs
        // outermost and the component layouter sits between it and the algorithm.
        if (componentLayouterEnabled) {
            // Every call rewires the core layouter of these stage objects, including the label
            // stage that was set from outside.
            componentLayouter.setCoreLayouter(chain);
            chain = componentLayouter;
        }
        if (labelStageEnabled && labelStage != null) {
            labelStage.setCoreLayouter(chain);
            chain = labelStage;
        }
        // If the outermost link refuses the graph, nothing is changed.
        if (chain.canLayout(graph)) {
            chain.doLayout(graph);
        }
    }

    /**
     * With the component layouter on, this runs once per component, so parallel edges are found
     * within a component.
     */
    private void layoutWithoutSpecialEdges(LayoutGraph2 graph) {
        List selfLoops = new ArrayList();
        Map parallelTo = new HashMap();
        Map firstBetween = new HashMap();
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            // When the self-loop stage is off, self-loops stay visible to the algorithm.
            if (edge.source() == edge.target()) {
                if (selfLoopStageEnabled) {
                    selfLoops.add(edge);
                    graph.hideEdge(edge);
                }
            } else if (parallelEdgeStageEnabled) {
                // The pair is ordered by node index, so A->B and B->A share a key. For example,
                // edges 3->5 and 5->3 both map to [3,5]. List equality compares the elements.
                List ends = pair(edge.source(), edge.target());
                Edge2 first = (Edge2) firstBetween.get(ends);
                // The first edge met between two nodes stays visible and is routed by the
                // algorithm. Later edges between them are hidden and copy its path.
                if (first == null) {
                    firstBetween.put(ends, edge);
                } else {
                    parallelTo.put(edge, first);
                    graph.hideEdge(edge);
                }
            }
        }
        layoutCore(graph);
        for (int i = 0; i < selfLoops.size(); i++) {
            Edge2 edge = (Edge2) selfLoops.get(i);
            graph.unhideEdge(edge);
            // A self-loop gets no bends, and both of its ends sit at the node centre.
            GraphGeometry.resetPath(graph, edge);
        }
        for (Object o : parallelTo.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Edge2 edge = (Edge2) entry.getKey();
            Edge2 first = (Edge2) entry.getValue();
            graph.unhideEdge(edge);
            LinkedNodeList path = graph.getPath(first);
            // The path is reversed when the edge runs the other way, so that it starts at its own
            // source.
            if (first.source() != edge.source()) {
                path.reverse();
            }
            graph.setPath(edge, path);
        }
    }

    private static List pair(Node2 a, Node2 b) {
        List ends = new ArrayList(2);
        ends.add(a.index() < b.index() ? a : b);
        ends.add(a.index() < b.index() ? b : a);
        return ends;
    }
}
