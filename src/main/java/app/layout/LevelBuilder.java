/*
 * Walks every edge and rebuilds its bend list. A bend is kept only if it differs from the last
 * kept point (starting at the absolute source point) and is not collinear with that point and the
 * next original bend, or the absolute target point after the last bend. The edge's points are
 * replaced only when something was dropped.
 */
package app.layout;

import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import app.geom.DoublePoint;

/**
 * Clean-up pass over edge paths: drops bends that repeat the point before them or lie on the
 * straight line between their neighbours.
 */
public class LevelBuilder {

    public void doLayout(LayoutGraph2 graph) {
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            Object[] bends = graph.getPoints(edge).toArray();
            LinkedNodeList kept = new LinkedNodeList();
            DoublePoint previous = graph.getSourcePointAbs(edge);
            for (int i = 0; i < bends.length; i++) {
                DoublePoint p = (DoublePoint) bends[i];
                DoublePoint next = i + 1 < bends.length ? (DoublePoint) bends[i + 1] : graph.getTargetPointAbs(edge);
                if (!p.equals(previous) && !collinear(previous, p, next)) {
                    kept.add(p);
                    previous = p;
                }
            }
            if (kept.size() != bends.length) {
                graph.setPoints(edge, kept);
            }
        }
    }

    private static boolean collinear(DoublePoint a, DoublePoint b, DoublePoint c) {
        // Cross product of a→b and a→c; e.g. (0,0), (1,1), (2,2) gives 1·2 − 1·2 = 0, so b counts
        // as collinear and is dropped.
        double cross = (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x);
        return Math.abs(cross) < 1e-9;
    }
}
