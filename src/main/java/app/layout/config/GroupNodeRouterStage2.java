package app.layout.config;

import api.DataProvider2;
import api.Edge2;
import api.LinkedNodeList;
import api.Node2;
import api.NodeCursor2;
import app.geom.DoublePoint;
import app.layout.AbstractLayouter2;
import app.layout.LayoutGraph2;
import app.layout.grouping.GroupKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout stage for routers on grouped graphs: while the core router runs, the group nodes (marked
 * by the {@link GroupKeys#groupKey} provider) and their edges are hidden, so group boxes are no
 * obstacles for the edges that run into them; afterwards each edge at a group node gets an
 * orthogonal route that ends at the middle of the group's side facing the other end.
 */
public class GroupNodeRouterStage2 extends AbstractLayouter2 {

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        DataProvider2 groups = graph.getDataProvider(GroupKeys.groupKey);
        List groupNodes = new ArrayList();
        List groupEdges = new ArrayList();
        if (groups != null) {
            for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
                // The provider marks a group node by its boolean value.
                if (groups.getBool(nc.node())) {
                    groupNodes.add(nc.node());
                    for (api.EdgeCursor2 ec = nc.node().edges(); ec.ok(); ec.next()) {
                        // An edge between two group nodes is seen from both and listed once.
                        if (!groupEdges.contains(ec.edge())) {
                            groupEdges.add(ec.edge());
                        }
                    }
                }
            }
        }
        for (int i = 0; i < groupNodes.size(); i++) {
            graph.hideNode((Node2) groupNodes.get(i));
        }
        doLayoutCore(graph);
        // Nodes come back before edges, so each unhidden edge has both ends again.
        for (int i = 0; i < groupNodes.size(); i++) {
            graph.unhideNode((Node2) groupNodes.get(i));
        }
        for (int i = 0; i < groupEdges.size(); i++) {
            Edge2 edge = (Edge2) groupEdges.get(i);
            graph.unhideEdge(edge);
            // The target side faces the source port, not the source centre.
            DoublePoint source = sidePoint(graph, edge.source(), graph.getCenter(edge.target()));
            DoublePoint target = sidePoint(graph, edge.target(), source);
            LinkedNodeList path = new LinkedNodeList();
            path.add(source);
            if (source.x != target.x && source.y != target.y) {
                // A port off the centre's y lies on the top or bottom side. Such a route leaves
                // vertically, bends once at the target's y, then runs horizontally.
                boolean vertical = Math.abs(source.y - graph.getCenter(edge.source()).y) > 1e-9;
                path.add(vertical ? new DoublePoint(source.x, target.y) : new DoublePoint(target.x, source.y));
            }
            path.add(target);
            graph.setPath(edge, path);
        }
    }

    /**
     * Returns the middle of the side of the node's box that faces the point.
     */
    private DoublePoint sidePoint(LayoutGraph2 graph, Node2 node, DoublePoint toward) {
        DoublePoint c = graph.getCenter(node);
        double halfWidth = graph.getWidth(node) / 2, halfHeight = graph.getHeight(node) / 2;
        double dx = toward.x - c.x, dy = toward.y - c.y;
        // This compares the direction with the box's aspect ratio without dividing. For a 40 x 20
        // box and an offset of (30, 10), 30 * 10 > 10 * 20 picks the right side; ties go to the
        // top or bottom.
        if (Math.abs(dx) * halfHeight > Math.abs(dy) * halfWidth) {
            return new DoublePoint(c.x + Math.signum(dx) * halfWidth, c.y);
        }
        // A point at the centre itself gets the bottom side.
        return new DoublePoint(c.x, c.y + (dy < 0 ? -halfHeight : halfHeight));
    }
}
