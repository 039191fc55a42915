package app.layout.data.binding;

import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import app.geom.DoublePoint;
import app.layout.LayoutGraph2;
import app.layout.PortConstraintCore;
import data.binding.PortConstraintMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Spreads the edge ends over the sides of their nodes in a top-to-bottom layered drawing: an end
 * goes on the side its port constraint names, else on the north side when the other node lies in
 * an earlier layer and on the south side otherwise. The ends of a side are ordered by the
 * position of their other nodes and spaced evenly; the gap before the first and after the last
 * is the node's port border gap ratio times the spacing.
 */
public class PortAllocator2 {

    /**
     * Every end of a non-loop edge at each node of each layer gets a port point. The point is
     * relative to the node centre, with y growing downward, so north is at minus half the height.
     */
    public void assignPorts(LayoutGraph2 graph, Layers2 layers, LayoutDataProvider2 ldp, ItemFactory2 itemFactory) {
        for (int i = 0; i < layers.size(); i++) {
            for (Object item : layers.getLayer(i).nodes()) {
                Node2 node = (Node2) item;
                List[] sides = {new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList()};
                for (EdgeCursor2 ec = node.edges(); ec.ok(); ec.next()) {
                    Edge2 edge = ec.edge();
                    // Self-loops are not placed here; their ends keep the points they had.
                    if (edge.source() != edge.target()) {
                        sides[side(ldp, node, edge)].add(edge);
                    }
                }
                for (int side = 0; side < 4; side++) {
                    place(graph, ldp, node, sides[side], side);
                }
            }
        }
    }

    /**
     * Returns the side (0 north, 1 east, 2 south, 3 west) of the edge's end at the node.
     */
    private int side(LayoutDataProvider2 ldp, Node2 node, Edge2 edge) {
        PortConstraintMap.EdgeData data = ldp.getEdgeData(edge);
        PortConstraintCore constraint = edge.source() == node ? data.sourcePortConstraint() : data.targetPortConstraint();
        if (constraint != null && !constraint.isAtAnySide()) {
            return constraint.isAtNorth() ? 0 : constraint.isAtEast() ? 1 : constraint.isAtSouth() ? 2 : 3;
        }
        // Without a side constraint, or with one that allows any side, an end goes north only when
        // the other node's layer is smaller. An edge within the same layer therefore goes south.
        return ldp.getNodeData(edge.opposite(node)).layer() < ldp.getNodeData(node).layer() ? 0 : 2;
    }

    private void place(LayoutGraph2 graph, LayoutDataProvider2 ldp, Node2 node, List edges, int side) {
        // On north and south the ends run along x and are ordered by the other node's position in
        // its layer. On east and west they run along y and are ordered by the other node's layer.
        boolean horizontal = side % 2 == 0;
        edges.sort((a, b) -> {
            NodeData2 p = ldp.getNodeData(((Edge2) a).opposite(node)), q = ldp.getNodeData(((Edge2) b).opposite(node));
            return horizontal ? Integer.compare(p.position(), q.position()) : Integer.compare(p.layer(), q.layer());
        });
        double length = horizontal ? graph.getWidth(node) : graph.getHeight(node);
        double gap = ldp.getNodeData(node).nodeLayoutDescriptor().portBorderGapRatio(side);
        // For example, 3 ends, a gap ratio of 0.5 and a width of 40 give 3 slots of spacing 13.33.
        // The ports are then at -13.33, 0 and 13.33.
        double slots = edges.size() - 1 + 2 * gap;
        // With one end and a gap ratio of 0 there are no slots, and the single port sits at the
        // middle of the side.
        double spacing = slots > 0 ? length / slots : 0;
        double halfWidth = graph.getWidth(node) / 2, halfHeight = graph.getHeight(node) / 2;
        for (int k = 0; k < edges.size(); k++) {
            Edge2 edge = (Edge2) edges.get(k);
            double along = slots > 0 ? -length / 2 + (gap + k) * spacing : 0;
            DoublePoint port;
            switch (side) {
                case 0:
                    port = new DoublePoint(along, -halfHeight);
                    break;
                case 1:
                    port = new DoublePoint(halfWidth, along);
                    break;
                case 2:
                    port = new DoublePoint(along, halfHeight);
                    break;
                default:
                    port = new DoublePoint(-halfWidth, along);
                    break;
            }
            if (edge.source() == node) {
                graph.setSourcePoint(edge, port);
            } else {
                graph.setTargetPoint(edge, port);
            }
        }
    }
}
