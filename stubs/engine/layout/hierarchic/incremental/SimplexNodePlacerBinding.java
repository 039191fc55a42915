// Stand-in for the simplex node placer of the incremental layered layout (an engine-sized
// network-simplex algorithm, see README "Stand-ins"). It keeps every setting it is given but
// places plainly: each layer gets a band as high as its highest node (at least the nodes'
// minimum layer height), LAYER_DISTANCE below the band before, and each node sits in its band by
// its layer alignment; within a layer the nodes are packed left to right, the drawing distance
// calculator's minimum distance apart; then one pass down the layers moves each node towards the
// barycentre (in barycentre mode) or the median of its neighbours in the layers above, as far
// as the minimum distances to its left neighbour allow, pushing the nodes to its right along.
package engine.layout.hierarchic.incremental;

import api.EdgeCursor2;
import api.Node2;
import app.layout.LayoutGraph2;
import app.layout.data.binding.DrawingDistanceCalculator2;
import app.layout.data.binding.Layers2;
import app.layout.data.binding.LayoutDataProvider2;
import app.layout.data.binding.NodeData2;
import app.layout.data.binding.NodePlacer2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SimplexNodePlacerBinding implements NodePlacer2 {

    private static final double LAYER_DISTANCE = 20;

    private boolean horizontalCompactionEnabled;
    private int groupCompactionStrategy;
    private boolean exactPlacementEnforced = true;
    private long maximalDuration = Long.MAX_VALUE;
    private double swimLaneCrossingWeight;
    private boolean baryCenterModeEnabled;
    private boolean breakLongSegmentsEnabled;

    public void assignLayerCoordinates(LayoutGraph2 graph, LayoutDataProvider2 ldp, Layers2 layers) {
        double top = 0;
        for (int i = 0; i < layers.size(); i++) {
            double height = 0;
            for (Object node : layers.getLayer(i).nodes()) {
                height = Math.max(height, Math.max(graph.getHeight((Node2) node),
                        ldp.getNodeData((Node2) node).nodeLayoutDescriptor().minimumLayerHeight()));
            }
            for (Object node : layers.getLayer(i).nodes()) {
                double alignment = ldp.getNodeData((Node2) node).nodeLayoutDescriptor().layerAlignment();
                graph.setLocation((Node2) node, graph.getX((Node2) node), top + alignment * (height - graph.getHeight((Node2) node)));
            }
            top += height + LAYER_DISTANCE;
        }
    }

    public void assignSequenceCoordinates(LayoutGraph2 graph, LayoutDataProvider2 ldp, Layers2 layers, DrawingDistanceCalculator2 ddc) {
        ddc.initialize(graph, layers, ldp);
        for (int i = 0; i < layers.size(); i++) {
            LayerBinding layer = layers.getLayer(i);
            List nodes = new ArrayList(layer.nodes());
            double[] left = new double[nodes.size()];
            for (int k = 0; k < nodes.size(); k++) {
                Node2 node = (Node2) nodes.get(k);
                Node2 previous = k == 0 ? null : (Node2) nodes.get(k - 1);
                double minimum = k == 0 ? 0 : left[k - 1] + graph.getWidth(previous) + ddc.getMinDistance(graph, layer, ldp, previous, node);
                double wanted = i == 0 ? minimum : neighbourCentre(graph, ldp, node, i) - graph.getWidth(node) / 2;
                left[k] = Double.isNaN(wanted) ? minimum : Math.max(minimum, wanted);
                graph.setLocation(node, left[k], graph.getY(node));
            }
        }
        ddc.dispose(graph, layers, ldp);
    }

    /**
     * Returns the barycentre or the median of the centres of the node's neighbours in earlier
     * layers, NaN when it has none.
     */
    private double neighbourCentre(LayoutGraph2 graph, LayoutDataProvider2 ldp, Node2 node, int layer) {
        List centres = new ArrayList();
        for (EdgeCursor2 ec = node.edges(); ec.ok(); ec.next()) {
            Node2 other = ec.edge().opposite(node);
            NodeData2 data = ldp.getNodeData(other);
            if (data.layer() >= 0 && data.layer() < layer) {
                centres.add(Double.valueOf(graph.getX(other) + graph.getWidth(other) / 2));
            }
        }
        if (centres.isEmpty()) {
            return Double.NaN;
        }
        if (baryCenterModeEnabled) {
            double sum = 0;
            for (Object centre : centres) {
                sum += ((Double) centre).doubleValue();
            }
            return sum / centres.size();
        }
        Collections.sort(centres);
        return ((Double) centres.get(centres.size() / 2)).doubleValue();
    }

    public boolean isHorizontalCompactionEnabled() {
        return horizontalCompactionEnabled;
    }

    public void setHorizontalCompactionEnabled(boolean enabled) {
        horizontalCompactionEnabled = enabled;
    }

    public int getGroupCompactionStrategy() {
        return groupCompactionStrategy;
    }

    public void setGroupCompactionStrategy(int strategy) {
        groupCompactionStrategy = strategy;
    }

    public boolean isExactPlacementEnforced() {
        return exactPlacementEnforced;
    }

    public void setExactPlacementEnforced(boolean enforced) {
        exactPlacementEnforced = enforced;
    }

    public long getMaximalDuration() {
        return maximalDuration;
    }

    public void setMaximalDuration(long duration) {
        maximalDuration = duration;
    }

    public double getSwimLaneCrossingWeight() {
        return swimLaneCrossingWeight;
    }

    public void setSwimLaneCrossingWeight(double weight) {
        swimLaneCrossingWeight = weight;
    }

    public boolean isBaryCenterModeEnabled() {
        return baryCenterModeEnabled;
    }

    public void setBaryCenterModeEnabled(boolean enabled) {
        baryCenterModeEnabled = enabled;
    }

    public boolean isBreakLongSegmentsEnabled() {
        return breakLongSegmentsEnabled;
    }

    public void setBreakLongSegmentsEnabled(boolean enabled) {
        breakLongSegmentsEnabled = enabled;
    }
}
