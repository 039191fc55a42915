package app.layout.bends;

import api.Node2;
import app.layout.AbstractLayouter2;
import app.layout.LayoutGraph2;

/**
 * Layout stage that, after the core layouter, pushes overlapping nodes apart until every two node
 * boxes are at least the minimal node distance apart. A pair is pushed along the axis the
 * horizontal overlap criterium picks: {@link #SMALLER_OVERLAP} the one that needs the smaller
 * move, {@link #HORIZONTAL} always horizontally, {@link #VERTICAL} always vertically. In
 * barycenter mode both nodes move half the way, otherwise the later node moves all of it; simple
 * mode makes one sweep over all pairs instead of sweeping until no pair overlaps.
 */
public class CoreShuffleLayouter extends AbstractLayouter2 {

    public static final byte SMALLER_OVERLAP = 0;
    public static final byte HORIZONTAL = 1;
    public static final byte VERTICAL = 2;

    private byte horizontalOverlapCriterium = SMALLER_OVERLAP;
    private double minimalNodeDistance = 10;
    private boolean simpleModeActive;
    private boolean barycenterModeActive = true;

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        doLayoutCore(graph);
        Node2[] nodes = graph.getNodeArray();
        // The sweep cap keeps the loop finite when pushes keep making new overlaps. For example,
        // 10 nodes give at most 1100 sweeps, and the loop ends early after a sweep with no move.
        int sweeps = simpleModeActive ? 1 : 100 * (nodes.length + 1);
        for (boolean moved = true; moved && sweeps-- > 0;) {
            moved = false;
            for (int i = 0; i < nodes.length; i++) {
                for (int j = i + 1; j < nodes.length; j++) {
                    moved |= pushApart(graph, nodes[i], nodes[j]);
                }
            }
        }
    }

    private boolean pushApart(LayoutGraph2 graph, Node2 a, Node2 b) {
        double ax = graph.getX(a), ay = graph.getY(a), aw = graph.getWidth(a), ah = graph.getHeight(a);
        double bx = graph.getX(b), by = graph.getY(b), bw = graph.getWidth(b), bh = graph.getHeight(b);
        // The overlap includes the minimal distance. For a at x 0, width 30, and b at x 20, width
        // 30, with distance 10: min(30, 50) + 10 - max(0, 20) = 20, which puts b at 40, 10 past a.
        double overlapX = Math.min(ax + aw, bx + bw) + minimalNodeDistance - Math.max(ax, bx);
        double overlapY = Math.min(ay + ah, by + bh) + minimalNodeDistance - Math.max(ay, by);
        // A pair is done once either axis is already far enough apart. The tolerance keeps
        // rounding residue from counting as overlap and causing endless sweeps.
        if (overlapX <= 1e-9 || overlapY <= 1e-9) {
            return false;
        }
        // && binds before ||. Any value other than HORIZONTAL or VERTICAL acts as SMALLER_OVERLAP,
        // and equal overlaps go horizontal.
        boolean horizontal = horizontalOverlapCriterium == HORIZONTAL
                || horizontalOverlapCriterium != VERTICAL && overlapX <= overlapY;
        // b moves away from a along the centre difference; equal centres push b the positive way.
        double delta = horizontal ? bx + bw / 2 - ax - aw / 2 : by + bh / 2 - ay - ah / 2;
        double move = (delta < 0 ? -1 : 1) * (horizontal ? overlapX : overlapY);
        // a moves back by the share and b forward by the rest, so the gap always grows by the
        // whole move. A move of 20 is 10 each in barycenter mode, or 20 for b alone otherwise.
        double share = barycenterModeActive ? move / 2 : 0;
        graph.setLocation(a, ax - (horizontal ? share : 0), ay - (horizontal ? 0 : share));
        graph.setLocation(b, bx + (horizontal ? move - share : 0), by + (horizontal ? 0 : move - share));
        return true;
    }

    public byte getHorizontalOverlapCriterium() {
        return horizontalOverlapCriterium;
    }

    public void setHorizontalOverlapCriterium(byte horizontalOverlapCriterium) {
        this.horizontalOverlapCriterium = horizontalOverlapCriterium;
    }

    public double getMinimalNodeDistance() {
        return minimalNodeDistance;
    }

    public void setMinimalNodeDistance(double minimalNodeDistance) {
        this.minimalNodeDistance = minimalNodeDistance;
    }

    public boolean isSimpleModeActive() {
        return simpleModeActive;
    }

    public void setSimpleModeActive(boolean simpleModeActive) {
        this.simpleModeActive = simpleModeActive;
    }

    public boolean isBarycenterModeActive() {
        return barycenterModeActive;
    }

    public void setBarycenterModeActive(boolean barycenterModeActive) {
        this.barycenterModeActive = barycenterModeActive;
    }
}
