/*
 * Removes node overlaps level by level in the grouping tree, after the core layouter has run.
 * shuffleGroup recurses into each group child before handling the current level, so inner groups
 * are arranged and resized before their parent's children are shuffled. At each level only the
 * children stay visible during the shuffle. A group that moves drags its descendants by the same
 * offset.
 */
package app.layout.bends;

import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import app.layout.AbstractLayouter2;
import app.layout.CoreLayouter;
import app.layout.GraphGeometry;
import app.layout.LayoutGraph2;
import app.layout.grouping.CoreGroupBoundsCalculator;
import app.layout.grouping.NodeGrouping;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Layout stage that, after the core layouter, removes node overlaps group by group, innermost
 * groups first: the shuffle layouter runs on the children of each group alone, the group node
 * then gets the bounds the group bounds calculator gives for its children, and a group node moved
 * on its own level takes its contents along.
 */
public class CoreGroupedShuffleLayouter extends AbstractLayouter2 {

    /**
     * By default a group's bounds are the plain bounding box of its contents, with no margin.
     */
    private CoreGroupBoundsCalculator groupBoundsCalculator = new CoreGroupBoundsCalculator() {
        public Rectangle2D calculateBounds(LayoutGraph2 graph, Node2 group, NodeList2 contents) {
            return GraphGeometry.getBoundingBox(graph, contents.nodes());
        }
    };
    private CoreLayouter shuffleLayouter = new CoreShuffleLayouter();

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        doLayoutCore(graph);
        NodeGrouping grouping = new NodeGrouping(graph);
        shuffleGroup(graph, grouping, grouping.getRoot());
        grouping.dispose();
    }

    private void shuffleGroup(LayoutGraph2 graph, NodeGrouping grouping, Node2 group) {
        NodeList2 children = grouping.getChildren(group);
        for (Iterator it = children.iterator(); it.hasNext();) {
            Node2 child = (Node2) it.next();
            NodeList2 contents = grouping.getChildren(child);
            // Only group nodes that have children are recursed into and resized; an empty group
            // keeps its size.
            if (grouping.isGroupNode(child) && !contents.isEmpty()) {
                shuffleGroup(graph, grouping, child);
                Rectangle2D bounds = groupBoundsCalculator.calculateBounds(graph, child, contents);
                graph.setSize(child, bounds.getWidth(), bounds.getHeight());
                graph.setLocation(child, bounds.getX(), bounds.getY());
            }
        }
        // Positions are read after the group nodes were resized, so the differences computed below
        // measure only what the shuffle moved.
        double[] before = new double[2 * children.size()];
        for (int i = 0; i < children.size(); i++) {
            before[2 * i] = graph.getX((Node2) children.get(i));
            before[2 * i + 1] = graph.getY((Node2) children.get(i));
        }
        Set members = new HashSet(children);
        List hiddenNodes = new ArrayList();
        Set hiddenEdges = new HashSet();
        // Every node that is not a child of this group is hidden, including the children's own
        // descendants, so the shuffle layouter sees just this level. The edges of these nodes are
        // collected first so they can be restored afterwards.
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            if (!members.contains(nc.node())) {
                for (EdgeCursor2 ec = nc.node().edges(); ec.ok(); ec.next()) {
                    hiddenEdges.add(ec.edge());
                }
                hiddenNodes.add(nc.node());
            }
        }
        for (Iterator it = hiddenNodes.iterator(); it.hasNext();) {
            graph.hideNode((Node2) it.next());
        }
        shuffleLayouter.doLayout(graph);
        // All hidden nodes are shown again before any of the collected edges is restored.
        for (Iterator it = hiddenNodes.iterator(); it.hasNext();) {
            graph.unhideNode((Node2) it.next());
        }
        for (Iterator it = hiddenEdges.iterator(); it.hasNext();) {
            graph.unhideEdge((Edge2) it.next());
        }
        for (int i = 0; i < children.size(); i++) {
            Node2 child = (Node2) children.get(i);
            double dx = graph.getX(child) - before[2 * i];
            double dy = graph.getY(child) - before[2 * i + 1];
            // A moved group shifts its descendants by the same offset, keeping them inside it. For
            // example, a group moved from (100, 50) to (130, 40) moves all of them by (30, -10).
            if (grouping.isGroupNode(child) && (dx != 0 || dy != 0)) {
                GraphGeometry.moveNodes(graph, grouping.getDescendants(child).nodes(), dx, dy);
            }
        }
    }

    public CoreGroupBoundsCalculator getGroupBoundsCalculator() {
        return groupBoundsCalculator;
    }

    public void setGroupBoundsCalculator(CoreGroupBoundsCalculator groupBoundsCalculator) {
        this.groupBoundsCalculator = groupBoundsCalculator;
    }

    public CoreLayouter getShuffleLayouter() {
        return shuffleLayouter;
    }

    public void setShuffleLayouter(CoreLayouter shuffleLayouter) {
        this.shuffleLayouter = shuffleLayouter;
    }
}
