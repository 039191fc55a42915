package engine.layout.hierarchic.incremental;

import api.Edge2;
import api.Node2;
import app.layout.LayoutGraph2;
import app.layout.data.binding.Layers2;
import app.layout.data.binding.LayoutDataProvider2;
import app.layout.data.binding.NodeData2;

/**
 * Gives the minimum distance between layer neighbours by their types: two normal nodes
 * node2NodeDistance, a normal node and an edge's bend node2EdgeDistance, two bends
 * edge2EdgeDistance; a bend of an edge at the normal node is at least minimumFirstSegmentLength
 * away from it; a node's own minimum distance (its layout descriptor) counts too. The border of
 * the layer (a null node) needs no distance.
 */
public class TypeBasedDrawingDistanceCalculatorBinding implements DrawingDistanceCalculatorBinding {

    private double node2NodeDistance = 30;
    private double node2EdgeDistance = 15;
    private double edge2EdgeDistance = 10;
    private double minimumFirstSegmentLength = 10;

    /**
     * Nothing to prepare: every distance follows from the two nodes' data.
     */
    public void initialize(LayoutGraph2 graph, Layers2 layers, LayoutDataProvider2 ldp) {
    }

    /**
     * A null side is the layer border and needs no distance. Otherwise the result is the largest
     * of the type-based distance and the minimum distances of both nodes' layout descriptors.
     */
    public double getMinDistance(LayoutGraph2 graph, LayerBinding layer, LayoutDataProvider2 ldp, Node2 left, Node2 right) {
        if (left == null || right == null) {
            return 0;
        }
        NodeData2 a = ldp.getNodeData(left), b = ldp.getNodeData(right);
        double distance;
        if (a.type() == NodeData2.NORMAL && b.type() == NodeData2.NORMAL) {
            distance = node2NodeDistance;
        } else if (a.type() == NodeData2.NORMAL || b.type() == NodeData2.NORMAL) {
            distance = node2EdgeDistance;
            // Exactly one of the two is normal here. The other one is the bend, and its edge is
            // checked against the normal node.
            NodeData2 bend = a.type() == NodeData2.NORMAL ? b : a;
            Node2 node = a.type() == NodeData2.NORMAL ? left : right;
            Edge2 edge = bend.associatedEdge();
            // The first segment length counts only when the bend's edge ends at this very node.
            // With the defaults, 15 against 10 still gives 15, so only a first segment length
            // above 15 changes the result.
            if (edge != null && (edge.source() == node || edge.target() == node)) {
                distance = Math.max(distance, minimumFirstSegmentLength);
            }
        } else {
            distance = edge2EdgeDistance;
        }
        // Descriptor minimums can only raise the distance. Two normal nodes at 30 with a
        // descriptor minimum of 40 give 40.
        distance = Math.max(distance, a.nodeLayoutDescriptor().minimumDistance());
        return Math.max(distance, b.nodeLayoutDescriptor().minimumDistance());
    }

    /**
     * Nothing to release.
     */
    public void dispose(LayoutGraph2 graph, Layers2 layers, LayoutDataProvider2 ldp) {
    }

    public double getNode2NodeDistance() {
        return node2NodeDistance;
    }

    public void setNode2NodeDistance(double distance) {
        node2NodeDistance = distance;
    }

    public double getNode2EdgeDistance() {
        return node2EdgeDistance;
    }

    public void setNode2EdgeDistance(double distance) {
        node2EdgeDistance = distance;
    }

    public double getEdge2EdgeDistance() {
        return edge2EdgeDistance;
    }

    public void setEdge2EdgeDistance(double distance) {
        edge2EdgeDistance = distance;
    }

    public double getMinimumFirstSegmentLength() {
        return minimumFirstSegmentLength;
    }

    public void setMinimumFirstSegmentLength(double length) {
        minimumFirstSegmentLength = length;
    }
}
