package app.layout.data.binding;

import api.Edge2;
import api.LinkedNodeList;
import api.Node2;
import api.Node3;
import app.layout.NodeRect;
import data.binding.PortConstraintMap;
import engine.layout.hierarchic.incremental.SwimLaneDescriptorBinding;

/**
 * The layout data of a node of a layered drawing: its type, its layer and position there, its
 * group, its same-layer edges, its border lines (sides 0 north, 1 east, 2 south, 3 west), its
 * descriptor and swim lane. A helper node names the node or edge it stands for.
 */
public class NodeData2 implements PortConstraintMap.NodeData {

    /**
     * These are the values of type; a BEND node stands for an edge.
     */
    public static final byte NORMAL = 0;
    public static final byte BEND = 1;

    private final byte type;
    private final Node2 associatedNode;
    private final Edge2 associatedEdge;
    /**
     * Layer and position stay -1 until they are assigned.
     */
    private int layer = -1;
    private int position = -1;
    private Node2 groupNode;
    private Node2 parentGroupNode;
    private Object groupId;
    private Layers2 groupLayers;
    private Object incrementalHint;
    /**
     * Holds the same-layer edges in the order they were added; firstSameLayerEdgeCell returns its
     * head cell for walking the list.
     */
    private final LinkedNodeList sameLayerEdges = new LinkedNodeList();
    /**
     * Indexed by side 0 to 3; each entry stays null until newBorderLine builds it.
     */
    private final BorderLine2[] borderLines = new BorderLine2[4];
    /**
     * Every node data gets its own descriptor, so changing one node's descriptor leaves the others
     * alone.
     */
    private NodeLayoutDescriptor2 nodeLayoutDescriptor = new NodeLayoutDescriptor2();
    private SwimLaneDescriptorBinding swimLaneDescriptor;

    public NodeData2(byte type, Node2 associatedNode, Edge2 associatedEdge) {
        this.type = type;
        this.associatedNode = associatedNode;
        this.associatedEdge = associatedEdge;
    }

    public byte type() {
        return type;
    }

    public Node2 associatedNode() {
        return associatedNode;
    }

    public Edge2 associatedEdge() {
        return associatedEdge;
    }

    public int layer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public int position() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Node2 groupNode() {
        return groupNode;
    }

    public Node2 parentGroupNode() {
        return parentGroupNode;
    }

    public Object groupId() {
        return groupId;
    }

    public Layers2 groupLayers() {
        return groupLayers;
    }

    public Object incrementalHint() {
        return incrementalHint;
    }

    public Node3 firstSameLayerEdgeCell() {
        return sameLayerEdges.headNode();
    }

    public int sameLayerEdgeCount() {
        return sameLayerEdges.size();
    }

    public void addSameLayerEdge(Edge2 edge) {
        sameLayerEdges.add(edge);
    }

    /**
     * Returns the border line of the side, relative to the node's upper left corner, or null.
     */
    public BorderLine2 normalizedBorderLine(int side) {
        // A side outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return borderLines[side];
    }

    /**
     * Makes the border line of the side from the node box, keeps it and returns it (relative to
     * the box's upper left corner).
     */
    public BorderLine2 newBorderLine(int side, NodeRect box) {
        double width = box.getWidth(), height = box.getHeight();
        BorderLine2 line;
        // Example: a box of 40 by 20 gives north (0, 40, 0), east (0, 20, 40), south (0, 40, 20)
        // and west (0, 20, 0).
        switch (side) {
            case 0:
                line = new BorderLine2(0, width, 0);
                break;
            case 1:
                line = new BorderLine2(0, height, width);
                break;
            case 2:
                line = new BorderLine2(0, width, height);
                break;
            // Only side 3 gets past this branch; any other side fails when it is stored below.
            default:
                line = new BorderLine2(0, height, 0);
                break;
        }
        // This replaces any line kept earlier for the same side.
        borderLines[side] = line;
        return line;
    }

    public NodeLayoutDescriptor2 nodeLayoutDescriptor() {
        return nodeLayoutDescriptor;
    }

    public SwimLaneDescriptorBinding swimLaneDescriptor() {
        return swimLaneDescriptor;
    }

    public void setSwimLaneDescriptor(SwimLaneDescriptorBinding swimLaneDescriptor) {
        this.swimLaneDescriptor = swimLaneDescriptor;
    }
}
