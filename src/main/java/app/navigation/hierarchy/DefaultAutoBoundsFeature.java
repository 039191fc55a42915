package app.navigation.hierarchy;

import api.Node2;
import api.NodeCursor2;
import app.diagram.view.GroupNodeRealizerDelegate;
import app.geom.SizeD;
import app.geometry.Insets2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.GenericNodeRealizer2;
import app.navigation.GraphView;
import app.navigation.NodeLabel2;
import java.awt.geom.Rectangle2D;

/**
 * Fits a group node to its children: their bounds, grown by the group's insets and auto bounds
 * insets. With considerNodeLabelSize the top inset also makes room for the group's label.
 */
public class DefaultAutoBoundsFeature implements GroupNodeRealizerDelegate.EdgeLabelLayout, GenericNodeRealizer2.MinMaxSizeProvider {
    /**
     * On by default, the first label's height can raise the top inset, and its width can raise the
     * minimum width.
     */
    private boolean considerNodeLabelSize = true;

    public boolean isConsiderNodeLabelSize() {
        return considerNodeLabelSize;
    }

    public void setConsiderNodeLabelSize(boolean considerNodeLabelSize) {
        this.considerNodeLabelSize = considerNodeLabelSize;
    }

    /**
     * Gives an open group with auto bounds enabled and at least one child its minimum group bounds.
     */
    public void recalculateBounds(AbstractNodeRealizer realizer) {
        // A closed group keeps its own bounds; it is not fitted to children.
        if (realizer instanceof GroupFeature && ((GroupFeature) realizer).isGroupClosed()) {
            return;
        }
        // Realizers without AutoBoundsFeature are always fitted; only a feature that is switched
        // off stops it.
        if (realizer instanceof AutoBoundsFeature && !((AutoBoundsFeature) realizer).isAutoBoundsEnabled()) {
            return;
        }
        Rectangle2D bounds = calcMinimumGroupBounds(realizer);
        // Null means there are no children or no hierarchy, so the current bounds stay.
        if (bounds == null) {
            return;
        }
        realizer.setLocation(bounds.getX(), bounds.getY());
        realizer.setSize(bounds.getWidth(), bounds.getHeight());
    }

    /**
     * Returns the union of the children's bounds grown by the insets and auto bounds insets, or null
     * for a group without children.
     */
    public Rectangle2D calcMinimumInsetBounds(AbstractNodeRealizer realizer) {
        Node2 node = realizer.getNode();
        NodeHierarchy hierarchy = node == null ? null : NodeHierarchy.forGraph(node.getGraph());
        // Without a hierarchy or a GraphView there are no children to measure, so the result is
        // null.
        if (hierarchy == null || !(node.getGraph() instanceof GraphView)) {
            return null;
        }
        GraphView graph = (GraphView) node.getGraph();
        Rectangle2D bounds = null;
        for (NodeCursor2 nc = hierarchy.getChildren(node).nodes(); nc.ok(); nc.next()) {
            Rectangle2D box = graph.getNodeRealizerOf(nc.node()).getBoundingBox();
            if (bounds == null) {
                bounds = box;
            } else {
                bounds.add(box);
            }
        }
        if (bounds == null) {
            return null;
        }
        Insets2 insets = getInsets(realizer);
        Insets2 autoBoundsInsets = getAutoBoundsInsets(realizer);
        // Left and top move the origin, while right and bottom only add size. For example,
        // children spanning x 10..50 with left 5+2 and right 5+0 give x 3 and width 40+7+5 = 52.
        double left = insets.left + autoBoundsInsets.left;
        double top = insets.top + autoBoundsInsets.top;
        bounds.setFrame(bounds.getX() - left, bounds.getY() - top,
                bounds.getWidth() + left + insets.right + autoBoundsInsets.right,
                bounds.getHeight() + top + insets.bottom + autoBoundsInsets.bottom);
        return bounds;
    }

    /**
     * Returns the minimum inset bounds, grown to the group's minimum size; null for a group without
     * children.
     */
    public Rectangle2D calcMinimumGroupBounds(AbstractNodeRealizer realizer) {
        Rectangle2D bounds = calcMinimumInsetBounds(realizer);
        if (bounds != null) {
            // Growing keeps the top-left corner, so any extra width or height goes to the right
            // and bottom.
            SizeD minimum = getMinimumSize(realizer);
            bounds.setFrame(bounds.getX(), bounds.getY(), Math.max(bounds.getWidth(), minimum.width),
                    Math.max(bounds.getHeight(), minimum.height));
        }
        return bounds;
    }

    public Insets2 getAutoBoundsInsets(AbstractNodeRealizer realizer) {
        Insets2 insets = realizer instanceof AutoBoundsFeature ? ((AutoBoundsFeature) realizer).getAutoBoundsInsets() : null;
        // A realizer without the feature, or with null insets, counts as having zero insets; the
        // result is never null.
        return insets != null ? insets : new Insets2(0, 0, 0, 0);
    }

    /**
     * Returns the group's minimal insets plus its border insets; the top inset is at least the
     * height of the first label when the label size is considered.
     */
    public Insets2 getInsets(AbstractNodeRealizer realizer) {
        if (!(realizer instanceof GroupFeature)) {
            return new Insets2(0, 0, 0, 0);
        }
        GroupFeature group = (GroupFeature) realizer;
        Insets2 minimal = group.getMinimalInsets();
        Insets2 border = group.getBorderInsets();
        double top = minimal.top;
        // The label height replaces the minimal top only when it is larger, and the border is
        // added after that. For example, minimal top 4, label 15 and border 2 give 17.
        if (considerNodeLabelSize && realizer.labelCount() > 0) {
            top = Math.max(top, realizer.getLabel().getHeight());
        }
        // Insets2 takes top, left, bottom and right in this order.
        return new Insets2(top + border.top, minimal.left + border.left, minimal.bottom + border.bottom,
                minimal.right + border.right);
    }

    /**
     * A changed label may change the insets, so the bounds are fitted again.
     */
    public void labelBoundsChanged(AbstractNodeRealizer realizer, NodeLabel2 label) {
        recalculateBounds(realizer);
    }

    /**
     * An empty group is as large as its insets, and as wide as its label when the label size is
     * considered.
     */
    public SizeD getMinimumSize(AbstractNodeRealizer realizer) {
        Insets2 insets = getInsets(realizer);
        double width = insets.left + insets.right;
        // The label width wins even when left plus right is smaller.
        if (considerNodeLabelSize && realizer.labelCount() > 0) {
            width = Math.max(width, realizer.getLabel().getWidth());
        }
        return new SizeD(width, insets.top + insets.bottom);
    }

    /**
     * A group's size has no upper limit.
     */
    public SizeD getMaximumSize(AbstractNodeRealizer realizer) {
        return new SizeD(Double.MAX_VALUE, Double.MAX_VALUE);
    }
}
