package app.layout.config;

import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import app.layout.AbstractLayouter2;
import app.layout.LayoutGraph2;
import app.layout.RemoveColinearBendsCore;

import java.util.HashMap;
import java.util.Map;

/**
 * Layout stage that hides the collinear bends from the core layouter: the core layouter sees the
 * paths without them, and an edge whose path the core layouter left alone gets them back.
 */
public class CollinearBendHider2 extends AbstractLayouter2 {

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        Map original = new HashMap();
        Map reduced = new HashMap();
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            LinkedNodeList path = graph.getPath(edge);
            // Edges keep their paths unless removing collinear bends drops points.
            LinkedNodeList shorter = RemoveColinearBendsCore.withoutCollinearBends(path, 1);
            if (shorter.size() < path.size()) {
                original.put(edge, path);
                reduced.put(edge, shorter);
                graph.setPath(edge, shorter);
            }
        }
        doLayoutCore(graph);
        for (Object edge : original.keySet()) {
            // Only an edge still in this graph whose path the core layouter left unchanged gets
            // its bends back. A rerouted edge keeps its new path.
            if (((Edge2) edge).getGraph() == graph && graph.getPath((Edge2) edge).equals(reduced.get(edge))) {
                graph.setPath((Edge2) edge, (LinkedNodeList) original.get(edge));
            }
        }
    }
}
