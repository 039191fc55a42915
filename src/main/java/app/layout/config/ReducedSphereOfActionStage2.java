package app.layout.config;

import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import app.layout.AbstractLayouter2;
import app.layout.LayoutGraph2;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout stage for routers on big graphs: when the graph has at least activationThreshold edges
 * and a {@link #SELECTED_EDGES} provider, the core layouter sees only the edges it marks (none,
 * if it marks none); the others keep their paths.
 */
public class ReducedSphereOfActionStage2 extends AbstractLayouter2 {

    private int activationThreshold = 500;

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        DataProvider2 selected = graph.getDataProvider(SELECTED_EDGES);
        List hidden = new ArrayList();
        // Without the provider, or below the threshold (500 by default), nothing is hidden and the
        // core layouter sees every edge.
        if (selected != null && graph.edgeCount() >= activationThreshold) {
            // The unmarked edges are first collected and hidden only after the loop, not while the
            // cursor walks the edges.
            for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
                if (!selected.getBool(ec.edge())) {
                    hidden.add(ec.edge());
                }
            }
            for (int i = 0; i < hidden.size(); i++) {
                graph.hideEdge((Edge2) hidden.get(i));
            }
        }
        doLayoutCore(graph);
        // Exactly the edges hidden above are unhidden again, so the marked edges keep their new
        // paths and the others their old ones.
        for (int i = 0; i < hidden.size(); i++) {
            graph.unhideEdge((Edge2) hidden.get(i));
        }
    }

    public int getActivationThreshold() {
        return activationThreshold;
    }

    public void setActivationThreshold(int activationThreshold) {
        this.activationThreshold = activationThreshold;
    }
}
