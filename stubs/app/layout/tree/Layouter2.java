// Stand-in for the generic tree layouter (an engine-sized algorithm, see README "Stand-ins").
// A plain tidy tree: each subtree is laid out on its own, then the children of a node stand in
// rows at the sides of it that its LayoutValue (under NODE_VALUES) names, one spacing (plus the
// placement's offset) away, centred on it or starting where it starts; the rows keep one spacing
// between neighbouring subtrees. Trees of a forest stand side by side; edges become straight.
package app.layout.tree;

import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import api.NodeCursor2;
import app.layout.CoreLayouter;
import app.layout.GraphGeometry;
import app.layout.LayoutGraph2;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Layouter2 implements CoreLayouter {

    /**
     * Key of the node provider that gives the {@link LayoutValue} of each node.
     */
    public static final Object NODE_VALUES = "app.layout.tree.Layouter2.NODE_VALUES";

    /**
     * Key of the node provider that gives the plain value behind each node's layout value.
     */
    public static final Object NODE_VALUE_GETTER = "app.layout.tree.Layouter2.NODE_VALUE_GETTER";

    private SpacingValue spacingValue = new SpacingValue();

    public void setSpacingValue(SpacingValue spacingValue) {
        this.spacingValue = spacingValue;
    }

    public boolean canLayout(LayoutGraph2 graph) {
        return true;
    }

    public void doLayout(LayoutGraph2 graph) {
        DataProvider2 values = graph.getDataProvider(NODE_VALUES);
        double x = 0;
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            if (nc.node().firstInEdge() == null) {
                Rectangle2D box = layoutSubtree(graph, nc.node(), values);
                moveSubtree(graph, nc.node(), x - box.getMinX(), -box.getMinY());
                x += box.getWidth() + spacingValue.getSpacing();
            }
        }
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            GraphGeometry.resetPath(graph, ec.edge());
        }
    }

    /**
     * Lays out the subtree with the node's centre at the origin and returns its bounds.
     */
    private Rectangle2D layoutSubtree(LayoutGraph2 graph, Node2 node, DataProvider2 values) {
        double w = graph.getWidth(node), h = graph.getHeight(node);
        graph.setLocation(node, -w / 2, -h / 2);
        Rectangle2D bounds = new Rectangle2D.Double(-w / 2, -h / 2, w, h);
        Object v = values == null ? null : values.get(node);
        LayoutValue value = v instanceof LayoutValue ? (LayoutValue) v : spacingValue;
        double spacing = spacingValue.getSpacing();
        double gap = value.gap(spacing);

        List children = children(node);
        Map sides = new LinkedHashMap();
        for (int i = 0; i < children.size(); i++) {
            ConstantValue.Orientation side = value.orientationOf(i, children.size());
            if (side == ConstantValue.Orientation.CENTER) {
                side = ConstantValue.Orientation.BOTTOM;
            }
            ((List) sides.computeIfAbsent(side, k -> new ArrayList())).add(children.get(i));
        }
        for (Object o : sides.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            ConstantValue.Orientation side = (ConstantValue.Orientation) entry.getKey();
            List row = (List) entry.getValue();
            boolean alongX = side == ConstantValue.Orientation.BOTTOM || side == ConstantValue.Orientation.TOP;
            Rectangle2D[] boxes = new Rectangle2D[row.size()];
            double total = -spacing;
            for (int i = 0; i < row.size(); i++) {
                boxes[i] = layoutSubtree(graph, (Node2) row.get(i), values);
                total += (alongX ? boxes[i].getWidth() : boxes[i].getHeight()) + spacing;
            }
            double start = value.isCentered() ? -total / 2 : alongX ? -w / 2 : -h / 2;
            for (int i = 0; i < row.size(); i++) {
                Rectangle2D box = boxes[i];
                double dx, dy;
                if (alongX) {
                    dx = start - box.getMinX();
                    dy = side == ConstantValue.Orientation.BOTTOM ? h / 2 + gap - box.getMinY() : -h / 2 - gap - box.getMaxY();
                    start += box.getWidth() + spacing;
                } else {
                    dx = side == ConstantValue.Orientation.RIGHT ? w / 2 + gap - box.getMinX() : -w / 2 - gap - box.getMaxX();
                    dy = start - box.getMinY();
                    start += box.getHeight() + spacing;
                }
                moveSubtree(graph, (Node2) row.get(i), dx, dy);
                bounds.add(new Rectangle2D.Double(box.getX() + dx, box.getY() + dy, box.getWidth(), box.getHeight()));
            }
        }
        return bounds;
    }

    private static List children(Node2 node) {
        List children = new ArrayList();
        for (Edge2 e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
            if (e.target() != node) {
                children.add(e.target());
            }
        }
        return children;
    }

    private static void moveSubtree(LayoutGraph2 graph, Node2 node, double dx, double dy) {
        graph.setLocation(node, graph.getX(node) + dx, graph.getY(node) + dy);
        List children = children(node);
        for (int i = 0; i < children.size(); i++) {
            moveSubtree(graph, (Node2) children.get(i), dx, dy);
        }
    }
}
