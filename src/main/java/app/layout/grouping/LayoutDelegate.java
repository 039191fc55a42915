package app.layout.grouping;

import api.DataProvider2;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import app.geom.SizeD;
import app.geometry.Insets2;
import app.layout.CoreLayouter;
import app.layout.GraphGeometry;
import app.layout.LayoutGraph2;

import java.awt.geom.Rectangle2D;

/**
 * Lays out the group nodes of a graph around their contents: every group node that has children
 * gets the bounding box of its descendants widened by its insets ({@link GroupKeys#groupNodeInsetsKey})
 * and at least its minimum size ({@link GroupKeys#minimumBoundsKey}), inner groups first. While
 * {@link CoreLayouter#CUT_KEY} marks the edges being rerouted, the group nodes keep their bounds.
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
        // While the cut provider is registered, nothing is moved or resized.
        if (graph.getDataProvider(CoreLayouter.CUT_KEY) != null) {
            return;
        }
        DataProvider2 insets = graph.getDataProvider(GroupKeys.groupNodeInsetsKey);
        DataProvider2 minimumSizes = graph.getDataProvider(GroupKeys.minimumBoundsKey);
        NodeGrouping grouping = new NodeGrouping(graph);
        NodeList2 groups = new NodeList2();
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            // Group nodes without children are not collected and keep their size and place.
            if (grouping.isGroupNode(nc.node()) && !grouping.getChildren(nc.node()).isEmpty()) {
                groups.add(nc.node());
            }
        }
        // a group deeper in the hierarchy has more descendants of its own counted in its parent,
        // so fitting groups with fewer descendants first fits inner groups before outer ones
        groups.sort((a, b) -> grouping.getDescendants((Node2) a).size() - grouping.getDescendants((Node2) b).size());
        for (NodeCursor2 nc = groups.nodes(); nc.ok(); nc.next()) {
            // Only the direct children are measured. Inner groups were fitted before, so their
            // boxes already enclose their own contents.
            Rectangle2D box = GraphGeometry.getBoundingBox(graph, grouping.getChildren(nc.node()).nodes());
            Insets2 inset = insets == null ? null : (Insets2) insets.get(nc.node());
            if (inset != null) {
                // For example, a box at (0, 0) of size 100 by 50 with insets of 10 left and right
                // and 5 top and bottom becomes a box at (-10, -5) of size 120 by 60.
                box.setFrame(box.getX() - inset.left, box.getY() - inset.top,
                        box.getWidth() + inset.left + inset.right, box.getHeight() + inset.top + inset.bottom);
            }
            SizeD minimum = minimumSizes == null ? null : (SizeD) minimumSizes.get(nc.node());
            if (minimum != null) {
                // The minimum size grows the box to the right and downward only; the top-left
                // corner stays.
                box.setFrame(box.getX(), box.getY(), Math.max(box.getWidth(), minimum.width), Math.max(box.getHeight(), minimum.height));
            }
            graph.setSize(nc.node(), box.getWidth(), box.getHeight());
            graph.setLocation(nc.node(), box.getX(), box.getY());
        }
        // After this the grouping answers every child query with an empty list.
        grouping.dispose();
    }
}
