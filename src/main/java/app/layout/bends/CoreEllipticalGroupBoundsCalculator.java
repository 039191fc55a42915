/*
 * Computes a group node's box as the bounding box of an ellipse around its contents. The
 * calculator collects the shape points of each content node from its provider and takes their
 * bounding box. It then enlarges an ellipse with that box's proportions until the farthest point
 * lies on it. The two nested providers supply either box corners or points on the ellipse
 * inscribed in the box.
 */
package app.layout.bends;

import api.Node2;
import api.NodeList2;
import app.geom.DoublePoint;
import app.layout.LayoutGraph2;
import app.layout.grouping.CoreGroupBoundsCalculator;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Gives a group node the box of the smallest ellipse that has the shape points of all its
 * contents inside and the proportions of their bounding box.
 */
public class CoreEllipticalGroupBoundsCalculator implements CoreGroupBoundsCalculator {

    /**
     * The calculator uses the four corners of each box, so every content node is enclosed by its
     * whole rectangle.
     */
    private final CoreShapePointProvider shapePointProvider = new CoreShapePointProvider();

    public Rectangle2D calculateBounds(LayoutGraph2 graph, Node2 group, NodeList2 contents) {
        List points = new ArrayList();
        for (Iterator it = contents.iterator(); it.hasNext();) {
            points.addAll(shapePointProvider.getShapePoints(graph, (Node2) it.next()));
        }
        // With no contents, or no points from the provider, the group keeps its current box.
        if (points.isEmpty()) {
            return new Rectangle2D.Double(graph.getX(group), graph.getY(group), graph.getWidth(group), graph.getHeight(group));
        }
        Rectangle2D box = null;
        for (Iterator it = points.iterator(); it.hasNext();) {
            DoublePoint p = (DoublePoint) it.next();
            if (box == null) {
                box = new Rectangle2D.Double(p.x, p.y, 0, 0);
            } else {
                box.add(p.x, p.y);
            }
        }
        // These are the half-axes of the bounding box, kept at least 1 so the divisions below
        // never divide by zero when all points share an x or a y.
        double a = Math.max(box.getWidth() / 2, 1);
        double b = Math.max(box.getHeight() / 2, 1);
        // scale becomes the largest normalized distance from the box centre. For example, one 10
        // by 10 content node at the origin gives a = b = 5, and each corner lies at distance
        // sqrt(2). The result is a square of side about 14.14 centred on (5, 5).
        double scale = 0;
        for (Iterator it = points.iterator(); it.hasNext();) {
            DoublePoint p = (DoublePoint) it.next();
            double dx = (p.x - box.getCenterX()) / a;
            double dy = (p.y - box.getCenterY()) / b;
            scale = Math.max(scale, Math.sqrt(dx * dx + dy * dy));
        }
        return new Rectangle2D.Double(box.getCenterX() - scale * a, box.getCenterY() - scale * b, 2 * scale * a, 2 * scale * b);
    }

    /**
     * Gives the corners of a node's box as its shape points.
     */
    public static class CoreShapePointProvider {

        public List getShapePoints(LayoutGraph2 graph, Node2 node) {
            double x = graph.getX(node), y = graph.getY(node), w = graph.getWidth(node), h = graph.getHeight(node);
            List points = new ArrayList();
            points.add(new DoublePoint(x, y));
            points.add(new DoublePoint(x + w, y));
            points.add(new DoublePoint(x + w, y + h));
            points.add(new DoublePoint(x, y + h));
            return points;
        }
    }

    /**
     * Gives sixteen points on the ellipse inside a node's box as its shape points.
     */
    public static class CoreEllipticalShapePointProvider extends CoreShapePointProvider {

        public List getShapePoints(LayoutGraph2 graph, Node2 node) {
            double w = graph.getWidth(node), h = graph.getHeight(node);
            double cx = graph.getX(node) + w / 2, cy = graph.getY(node) + h / 2;
            List points = new ArrayList();
            for (int i = 0; i < 16; i++) {
                // The points are spaced pi/8 (22.5 degrees) apart, starting at the right end of
                // the horizontal axis.
                double angle = i * Math.PI / 8;
                points.add(new DoublePoint(cx + Math.cos(angle) * w / 2, cy + Math.sin(angle) * h / 2));
            }
            return points;
        }
    }
}
