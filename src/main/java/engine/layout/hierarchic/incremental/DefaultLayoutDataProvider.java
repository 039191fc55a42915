package engine.layout.hierarchic.incremental;

import api.DataProvider2;
import api.Edge2;
import api.Node2;
import app.layout.EdgeKeys;
import app.layout.LayoutGraph2;
import app.layout.PortConstraintCore;
import app.layout.data.binding.NodeData2;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout data of the nodes and edges of a graph: a normal node's data, made on first use,
 * with the swim lane that the {@link SwimLaneDescriptorBinding#SWIMLANE_DESCRIPTOR_KEY} provider
 * gives; an edge's port constraints from the {@link EdgeKeys} providers.
 */
public class DefaultLayoutDataProvider implements LayoutDataProviderBinding {

    private final LayoutGraph2 graph;
    /**
     * Data is made once per node and then reused, so later changes to the lane provider do not
     * reach nodes already asked for.
     */
    private final Map nodeData = new HashMap();

    public DefaultLayoutDataProvider(LayoutGraph2 graph) {
        this.graph = graph;
    }

    public NodeData2 getNodeData(Node2 node) {
        return (NodeData2) nodeData.computeIfAbsent(node, k -> {
            NodeData2 data = new NodeData2(NodeData2.NORMAL, null, null);
            DataProvider2 lanes = graph.getDataProvider(SwimLaneDescriptorBinding.SWIMLANE_DESCRIPTOR_KEY);
            // Without a lane provider, or without an entry for the node, the node has no swim
            // lane.
            data.setSwimLaneDescriptor(lanes == null ? null : (SwimLaneDescriptorBinding) lanes.get(node));
            return data;
        });
    }

    public EdgeData getEdgeData(Edge2 edge) {
        // Source constraints come from KEY_B and target constraints from KEY_A. Swapping the keys
        // would swap the ends.
        DataProvider2 source = graph.getDataProvider(EdgeKeys.KEY_B);
        DataProvider2 target = graph.getDataProvider(EdgeKeys.KEY_A);
        PortConstraintCore sourceConstraint = source == null ? null : (PortConstraintCore) source.get(edge);
        PortConstraintCore targetConstraint = target == null ? null : (PortConstraintCore) target.get(edge);
        // Made anew on each call, holding the values the providers gave at that moment.
        return new EdgeData() {
            public PortConstraintCore sourcePortConstraint() {
                return sourceConstraint;
            }

            public PortConstraintCore targetPortConstraint() {
                return targetConstraint;
            }
        };
    }
}
