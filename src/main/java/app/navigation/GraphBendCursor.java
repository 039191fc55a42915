package app.navigation;

import api.EdgeCursor2;
import java.util.ArrayList;
import java.util.List;

/**
 * A cursor over the bends of all edges of a graph, taken in edge order.
 */
public class GraphBendCursor extends BendListCore.ArrayBendCursor {

    public GraphBendCursor(GraphView graph) {
        super(collect(graph));
    }

    /**
     * Bends are gathered once, so ones added later are missed and removed ones still appear.
     */
    private static Object[] collect(GraphView graph) {
        List all = new ArrayList();
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            for (BendCursor bc = graph.getEdgeRealizerOf(ec.edge()).bends(); bc.ok(); bc.next()) {
                all.add(bc.bend());
            }
        }
        return all.toArray();
    }
}
