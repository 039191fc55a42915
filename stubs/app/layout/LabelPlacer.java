// Stand-in for the directed orthogonal layout engine behind layout.edgelabel.EdgeLabelLayouter
// (an engine-sized algorithm, see README "Stand-ins"). It keeps the settings it is given and
// lays the graph out plainly in layers: directed edges (cost kind 1 under LabelCost.SOURCE_KEY;
// every edge when no costs are registered) point in the main direction, nodes of a layer stand
// side by side settings.getDistance() apart (in the order of their predecessors), and every edge
// gets an orthogonal route that leaves its source and enters its target in the main direction.
// Orientation 0 runs top to bottom, 2 bottom to top.
package app.layout;

import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import api.Node2;
import app.flow.GraphUtils;
import app.geom.DoublePoint;
import app.layout.edgelabel.placement.LabelCost;
import app.layout.edgelabel.placement.LabelSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LabelPlacer {

    private final byte orientation;
    private LabelSettings settings = new LabelSettings();

    public LabelPlacer(byte orientation) {
        this.orientation = orientation;
    }

    public void setSettings(LabelSettings settings) {
        this.settings = settings;
    }

    public void doLayout(LayoutGraph2 graph) {
        final int[] order = new int[graph.nodeCount()];
        GraphUtils.computeNodeOrder(graph, order);
        Node2[] nodes = graph.getNodeArray();
        Arrays.sort(nodes, (a, b) -> order[a.index()] - order[b.index()]);
        DataProvider2 costs = graph.getDataProvider(LabelCost.SOURCE_KEY);

        // longest-path layers along the directed edges that agree with the node order
        int[] layer = new int[nodes.length];
        int layerCount = 0;
        for (int i = 0; i < nodes.length; i++) {
            Node2 v = nodes[i];
            for (Edge2 e = v.firstInEdge(); e != null; e = e.nextInEdge()) {
                Node2 u = e.source();
                if (u != v && order[u.index()] < order[v.index()] && isDirected(costs, e)) {
                    layer[v.index()] = Math.max(layer[v.index()], layer[u.index()] + 1);
                }
            }
            layerCount = Math.max(layerCount, layer[v.index()] + 1);
        }

        double distance = settings.getDistance();
        double direction = orientation == 2 ? -1 : 1;
        double layerStart = 0;
        final double[] centerX = new double[nodes.length];
        for (int l = 0; l < layerCount; l++) {
            List members = new ArrayList();
            double height = 0;
            for (int i = 0; i < nodes.length; i++) {
                if (layer[nodes[i].index()] == l) {
                    members.add(nodes[i]);
                    height = Math.max(height, graph.getHeight(nodes[i]));
                    centerX[nodes[i].index()] = barycenter(nodes[i], layer, centerX, l);
                }
            }
            members.sort((a, b) -> Double.compare(centerX[((Node2) a).index()], centerX[((Node2) b).index()]));
            double width = -distance;
            for (int i = 0; i < members.size(); i++) {
                width += graph.getWidth((Node2) members.get(i)) + distance;
            }
            double x = -width / 2;
            for (int i = 0; i < members.size(); i++) {
                Node2 v = (Node2) members.get(i);
                double w = graph.getWidth(v), h = graph.getHeight(v);
                double centerY = direction * (layerStart + height / 2);
                graph.setLocation(v, x, centerY - h / 2);
                centerX[v.index()] = x + w / 2;
                x += w + distance;
            }
            layerStart += height + 2 * distance;
        }

        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 e = ec.edge();
            if (e.source() != e.target()) {
                route(graph, e, layer[e.source().index()] < layer[e.target().index()], direction, distance);
            }
        }
    }

    private static boolean isDirected(DataProvider2 costs, Edge2 e) {
        if (costs == null || !(costs.get(e) instanceof LabelCost)) {
            return true;
        }
        return ((LabelCost) costs.get(e)).getKind() == 1;
    }

    /**
     * Returns the mean x of the predecessors in earlier layers, or the node's index order when it
     * has none.
     */
    private static double barycenter(Node2 v, int[] layer, double[] centerX, int l) {
        double sum = 0;
        int count = 0;
        for (Edge2 e = v.firstInEdge(); e != null; e = e.nextInEdge()) {
            if (layer[e.source().index()] < l) {
                sum += centerX[e.source().index()];
                count++;
            }
        }
        return count > 0 ? sum / count : v.index();
    }

    /**
     * Routes an edge orthogonally: out of the source and into the target in the main direction
     * when the target lies in a later layer, otherwise out of and back into the far sides.
     */
    private static void route(LayoutGraph2 graph, Edge2 e, boolean forward, double direction, double distance) {
        DoublePoint s = graph.getCenter(e.source());
        DoublePoint t = graph.getCenter(e.target());
        double hs = graph.getHeight(e.source()) / 2, ht = graph.getHeight(e.target()) / 2;
        DoublePoint from = new DoublePoint(s.x, s.y + direction * hs);
        DoublePoint to = new DoublePoint(t.x, t.y + (forward ? -direction * ht : direction * ht));
        LinkedNodeList path = new LinkedNodeList();
        path.add(from);
        if (from.x != to.x) {
            double y = forward ? to.y - direction * distance
                    : direction * Math.max(direction * from.y, direction * to.y) + direction * distance;
            path.add(new DoublePoint(from.x, y));
            path.add(new DoublePoint(to.x, y));
        }
        path.add(to);
        graph.setPath(e, path);
    }

    /**
     * Maps a point of the drawing to the place an orientation change gives it.
     */
    public interface Transformer {

        DoublePoint transform(DoublePoint point);
    }
}
