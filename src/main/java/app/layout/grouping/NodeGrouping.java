package app.layout.grouping;

import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.EdgeList2;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import app.layout.LayoutGraph2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The group hierarchy of a layout graph, read from its grouping providers: {@link GroupKeys#groupKey}
 * marks group nodes, {@link GroupKeys#nodeIdKey} gives the id of a node (the node itself when
 * missing) and {@link GroupKeys#parentNodeIdKey} the id of its parent group. The root of the
 * hierarchy is <code>null</code>; its children are the top-level nodes.
 */
public class NodeGrouping {

    private final LayoutGraph2 graph;
    private final DataProvider2 groups;
    private Map children = new HashMap();

    public NodeGrouping(LayoutGraph2 graph) {
        this.graph = graph;
        this.groups = graph.getDataProvider(GroupKeys.groupKey);
        DataProvider2 ids = graph.getDataProvider(GroupKeys.nodeIdKey);
        DataProvider2 parentIds = graph.getDataProvider(GroupKeys.parentNodeIdKey);
        Map nodeById = new HashMap();
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            // When two nodes share an id, the later one wins. Without an id provider, each node is
            // its own id.
            nodeById.put(ids == null ? nc.node() : ids.get(nc.node()), nc.node());
        }
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            Object parentId = parentIds == null ? null : parentIds.get(nc.node());
            // A parent id that matches no node makes the node top-level, listed under the null
            // root.
            Node2 parent = parentId == null ? null : (Node2) nodeById.get(parentId);
            NodeList2 list = (NodeList2) children.get(parent);
            if (list == null) {
                list = new NodeList2();
                children.put(parent, list);
            }
            list.add(nc.node());
        }
    }

    /**
     * This always returns null, which is the map key holding the top-level nodes.
     */
    public Node2 getRoot() {
        return null;
    }

    public boolean isGroupNode(Node2 node) {
        return groups != null && groups.getBool(node);
    }

    /**
     * Returns the direct children of the group node (of the root for <code>null</code>).
     */
    public NodeList2 getChildren(Node2 node) {
        NodeList2 list = (NodeList2) children.get(node);
        // A copy is returned, so callers may change it without touching the hierarchy.
        return list == null ? new NodeList2() : new NodeList2(list.nodes());
    }

    /**
     * Returns all nodes inside the group node, at every depth.
     */
    public NodeList2 getDescendants(Node2 node) {
        // The list grows while it is scanned, so the bound is re-read on every step and the walk
        // goes level by level.
        NodeList2 result = getChildren(node);
        for (int i = 0; i < result.size(); i++) {
            result.addAll(getChildren((Node2) result.get(i)));
        }
        return result;
    }

    /**
     * Returns the edges that leave the group: from the group node or a node inside it to a node
     * outside.
     */
    public EdgeList2 getEdgesGoingOut(Node2 group) {
        return crossingEdges(group, true);
    }

    /**
     * Returns the edges that enter the group from a node outside.
     */
    public EdgeList2 getEdgesGoingIn(Node2 group) {
        return crossingEdges(group, false);
    }

    private EdgeList2 crossingEdges(Node2 group, boolean out) {
        // The group node counts as inside, so its own edges to outside nodes are included.
        Set inside = new HashSet(getDescendants(group));
        inside.add(group);
        EdgeList2 result = new EdgeList2();
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            Node2 near = out ? edge.source() : edge.target();
            Node2 far = out ? edge.target() : edge.source();
            // Edges with both ends inside, and edges with both ends outside, are never returned.
            if (inside.contains(near) && !inside.contains(far)) {
                result.add(edge);
            }
        }
        return result;
    }

    public void dispose() {
        // After this every node looks childless, while isGroupNode still reads the provider.
        children = new HashMap();
    }
}
