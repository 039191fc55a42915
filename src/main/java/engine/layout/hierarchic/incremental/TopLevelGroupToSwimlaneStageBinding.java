/*
 * Runs the core layouter with the top-level groups hidden, then packs the lanes from left to
 * right. doLayout first records each group's descendants and lane, collects the groups' edges, and
 * only then hides the groups. The node-to-lane map is published only for the core run. Groups and
 * then their edges are restored before the lanes are measured, and each lane descriptor gets its
 * computed index, position and width in the sorted order.
 */
package engine.layout.hierarchic.incremental;

import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import api.NodeList2;
import api.ValueMap;
import app.layout.AbstractLayouter2;
import app.layout.GraphGeometry;
import app.layout.LayoutGraph2;
import app.layout.grouping.NodeGrouping;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Layout stage that turns the top-level group nodes into swim lanes: while the core layouter
 * runs, the groups are hidden and each node inside one has the group's lane under
 * {@link SwimLaneDescriptorBinding#SWIMLANE_DESCRIPTOR_KEY}; afterwards the lanes stand side by
 * side, spacing apart, in the order of the groups (from the sketch: by their x), each as wide as
 * its contents plus insets and at least its minimum width, and each group node covers its lane.
 */
public class TopLevelGroupToSwimlaneStageBinding extends AbstractLayouter2 {

    /**
     * Gap between one lane's right edge and the next lane's left edge; zero unless set.
     */
    private double spacing;
    /**
     * When false, lanes keep the order in which the grouping lists the root's children.
     */
    private boolean fromSketchSwimlaneOrderingEnabled = true;

    /**
     * With no core layouter any graph is accepted; otherwise the core decides.
     */
    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        NodeGrouping grouping = new NodeGrouping(graph);
        List lanes = new ArrayList();
        ValueMap laneOf = graph.createNodeMap();
        // Only direct children of the root that are group nodes become lanes; other top-level
        // nodes get no entry in the lane map.
        for (Object child : grouping.getChildren(grouping.getRoot())) {
            Node2 group = (Node2) child;
            if (grouping.isGroupNode(group)) {
                SwimLaneDescriptorBinding lane = new SwimLaneDescriptorBinding(group);
                NodeList2 inside = grouping.getDescendants(group);
                for (Object node : inside) {
                    laneOf.set(node, lane);
                }
                // The group, its descendants and its lane are kept in one entry, so the sort below
                // reorders all three together.
                lanes.add(new Object[] {group, inside, lane});
            }
        }
        grouping.dispose();
        if (fromSketchSwimlaneOrderingEnabled) {
            // Sorts by the x of each group's center in the input drawing; List.sort is stable, so
            // groups with equal x keep the grouping's order.
            lanes.sort((a, b) -> Double.compare(graph.getCenter((Node2) ((Object[]) a)[0]).x, graph.getCenter((Node2) ((Object[]) b)[0]).x));
        }
        // Collected before the groups are hidden so they can be restored afterwards; an edge
        // between two groups is listed once.
        List groupEdges = new ArrayList();
        for (int i = 0; i < lanes.size(); i++) {
            for (EdgeCursor2 ec = ((Node2) ((Object[]) lanes.get(i))[0]).edges(); ec.ok(); ec.next()) {
                if (!groupEdges.contains(ec.edge())) {
                    groupEdges.add(ec.edge());
                }
            }
        }
        for (int i = 0; i < lanes.size(); i++) {
            graph.hideNode((Node2) ((Object[]) lanes.get(i))[0]);
        }
        // The core layouter can read lanes only during this call; the provider is removed before
        // the map is disposed.
        graph.addDataProvider(SwimLaneDescriptorBinding.SWIMLANE_DESCRIPTOR_KEY, laneOf);
        doLayoutCore(graph);
        graph.removeDataProvider(SwimLaneDescriptorBinding.SWIMLANE_DESCRIPTOR_KEY);
        graph.disposeNodeMap(laneOf);
        for (int i = 0; i < lanes.size(); i++) {
            graph.unhideNode((Node2) ((Object[]) lanes.get(i))[0]);
        }
        // Edges are restored after all groups are back, so both ends of each group edge exist
        // again.
        for (int i = 0; i < groupEdges.size(); i++) {
            graph.unhideEdge((Edge2) groupEdges.get(i));
        }
        // NaN means no lane is placed yet, so the first lane starts where its own contents already
        // lie.
        double position = Double.NaN;
        for (int i = 0; i < lanes.size(); i++) {
            Object[] entry = (Object[]) lanes.get(i);
            Node2 group = (Node2) entry[0];
            NodeList2 inside = (NodeList2) entry[1];
            SwimLaneDescriptorBinding lane = (SwimLaneDescriptorBinding) entry[2];
            // A group with no contents is measured as a zero-size box at its own corner.
            Rectangle2D box = inside.isEmpty() ? new Rectangle2D.Double(graph.getX(group), graph.getY(group), 0, 0)
                    : GraphGeometry.getBoundingBox(graph, inside.nodes());
            if (Double.isNaN(position)) {
                position = box.getX() - lane.getLeftLaneInset();
            }
            // Example: contents 50 wide, insets 5 and 5, minimum 40 give width 60; contents 20
            // wide, no insets, minimum 80 give width 80.
            double width = Math.max(lane.getMinimumLaneWidth(), box.getWidth() + lane.getLeftLaneInset() + lane.getRightLaneInset());
            // Moves contents only horizontally so their left edge sits one left inset inside the
            // lane; the first lane moves by zero, and position 165, inset 0, box x 300 moves by
            // -135.
            GraphGeometry.moveNodes(graph, inside.nodes(), position + lane.getLeftLaneInset() - box.getX(), 0);
            lane.setComputedLane(i, position, width);
            graph.setSize(group, width, box.getHeight());
            graph.setLocation(group, position, box.getY());
            // Example: a first lane at 95 with width 60 and spacing 10 puts the next lane at 165.
            position += width + spacing;
        }
    }

    public double getSpacing() {
        return spacing;
    }

    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    public boolean isFromSketchSwimlaneOrderingEnabled() {
        return fromSketchSwimlaneOrderingEnabled;
    }

    public void setFromSketchSwimlaneOrderingEnabled(boolean enabled) {
        fromSketchSwimlaneOrderingEnabled = enabled;
    }
}
