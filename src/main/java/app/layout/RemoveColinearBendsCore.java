package app.layout;

import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import app.geom.DoublePoint;

/**
 * Layout stage that, after the core layouter, removes the bends that lie on the line through
 * their two neighbours. Points are compared on coordinates multiplied by the scale and rounded,
 * so a larger scale is stricter.
 */
public class RemoveColinearBendsCore extends AbstractLayouter2 {

    private double scale = 1;

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        doLayoutCore(graph);
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            graph.setPath(edge, withoutCollinearBends(graph.getPath(edge), scale));
        }
    }

    /**
     * Returns the path without the inner points that are collinear with their neighbours.
     */
    public static LinkedNodeList withoutCollinearBends(LinkedNodeList path, double scale) {
        LinkedNodeList result = new LinkedNodeList();
        // The first and last points are always kept.
        Object[] points = path.toArray();
        for (int i = 0; i < points.length; i++) {
            DoublePoint p = (DoublePoint) points[i];
            if (i > 0 && i < points.length - 1) {
                // The comparison uses the last kept point, not the original predecessor, so a run
                // of collinear bends collapses in one pass.
                DoublePoint a = (DoublePoint) result.peekLast(), b = (DoublePoint) points[i + 1];
                // This is the cross product of the rounded differences, and a reversal along the
                // line also gives 0. With a = (0, 0), p = (10, 0.4), b = (20, 0), scale 1 gives 0
                // and drops p, while scale 10 gives -800 and keeps p.
                double cross = Math.round((p.x - a.x) * scale) * (double) Math.round((b.y - p.y) * scale)
                        - Math.round((p.y - a.y) * scale) * (double) Math.round((b.x - p.x) * scale);
                if (cross == 0) {
                    continue;
                }
            }
            result.add(p);
        }
        return result;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }
}
