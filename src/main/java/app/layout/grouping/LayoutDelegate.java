package app.layout.grouping;

import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import app.layout.GraphGeometry;
import app.layout.LayoutGraph2;

import java.awt.geom.Rectangle2D;

/**
 * Lays out the group nodes of a graph around their contents: every group node that has children
 * gets the bounding box of its descendants, inner groups first.
 */
public class LayoutDelegate {

    private LayoutOptions options = new LayoutOptions();

    public LayoutOptions getOptions() {
        return options;
    }

    public void setOptions(LayoutOptions options) {
        this.options = options;
    }

    public void doLayout(LayoutGraph2 graph) {
        NodeGrouping grouping = new NodeGrouping(graph);
        NodeList2 groups = new NodeList2();
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            if (grouping.isGroupNode(nc.node()) && !grouping.getChildren(nc.node()).isEmpty()) {
                groups.add(nc.node());
            }
        }
        // a group deeper in the hierarchy has more descendants of its own counted in its parent,
        // so fitting groups with fewer descendants first fits inner groups before outer ones
        groups.sort((a, b) -> grouping.getDescendants((Node2) a).size() - grouping.getDescendants((Node2) b).size());
        for (NodeCursor2 nc = groups.nodes(); nc.ok(); nc.next()) {
            Rectangle2D box = GraphGeometry.getBoundingBox(graph, grouping.getChildren(nc.node()).nodes());
            graph.setSize(nc.node(), box.getWidth(), box.getHeight());
            graph.setLocation(nc.node(), box.getX(), box.getY());
        }
        grouping.dispose();
    }
}
