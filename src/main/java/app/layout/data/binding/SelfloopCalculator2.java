package app.layout.data.binding;

import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import api.Node2;
import app.geom.DoublePoint;
import app.layout.LayoutGraph2;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes the self-loops of a node of a layered drawing on its east side, where they stay out of
 * the way of the edges between the layers: the k-th loop leaves the side above the middle and
 * comes back below it, (k+1) times LOOP_DISTANCE out. The loops are those the self-loop provider
 * marks (all, without one), ordered by the integers of the port sequence provider when there is
 * one, or exactly the given list in its order.
 */
public class SelfloopCalculator2 {

    private static final double LOOP_DISTANCE = 10;

    public void calculateSelfLoops(LayoutGraph2 graph, Node2 node, DataProvider2 selfLoops, DataProvider2 portSequence) {
        List loops = new ArrayList();
        // Scanning only out-edges whose target is the node finds each loop exactly once.
        for (EdgeCursor2 ec = node.outEdges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            // A null provider selects every loop of the node.
            if (edge.target() == node && (selfLoops == null || selfLoops.getBool(edge))) {
                loops.add(edge);
            }
        }
        if (portSequence != null) {
            // The sort is stable, so loops with equal sequence numbers keep the order of the edge
            // cursor.
            loops.sort((a, b) -> Integer.compare(portSequence.getInt(a), portSequence.getInt(b)));
        }
        route(graph, node, loops);
    }

    public void calculateSelfLoops(LayoutGraph2 graph, Node2 node, LinkedNodeList loops, DataProvider2 selfLoops, DataProvider2 portSequence) {
        route(graph, node, new ArrayList(loops));
    }

    private void route(LayoutGraph2 graph, Node2 node, List loops) {
        DoublePoint c = graph.getCenter(node);
        double right = graph.getX(node) + graph.getWidth(node);
        double halfHeight = graph.getHeight(node) / 2;
        for (int k = 0; k < loops.size(); k++) {
            // Each later loop reaches further out and spreads wider than the one before, so the
            // loops nest without crossing. For example, a node 40 high with 3 loops gives dy of 5,
            // 10 and 15, at 10, 20 and 30 beyond the right border.
            double out = right + (k + 1) * LOOP_DISTANCE;
            double dy = halfHeight * (k + 1) / (loops.size() + 1);
            // The path is in absolute coordinates: out from the east side above the centre,
            // across, down, and back in below the centre.
            LinkedNodeList path = new LinkedNodeList();
            path.add(new DoublePoint(right, c.y - dy));
            path.add(new DoublePoint(out, c.y - dy));
            path.add(new DoublePoint(out, c.y + dy));
            path.add(new DoublePoint(right, c.y + dy));
            graph.setPath((Edge2) loops.get(k), path);
        }
    }
}
