package app.navigation;

import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import api.ObjectSource;
import app.layout.PortConstraintCore;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Moves the selection like its base; while the first or last bend of an edge is moved, the sides
 * of the node at that end are marked, and on release the side the bend came within the maximum
 * distance of becomes the port constraint of that end, kept in the source (spc) or target (tpc)
 * port constraint map.
 */
public class PortAssignmentMoveSelectionModeBase extends AbstractMoveSelectionMode {
    private ObjectSource spc;
    private ObjectSource tpc;
    private float maxDistance = 10.0f;
    private boolean directedArrows;
    /** The hint drawable shown for each moved end bend. */
    private final Map hints = new HashMap();

    public PortAssignmentMoveSelectionModeBase(ObjectSource spc, ObjectSource tpc) {
        this.spc = spc;
        this.tpc = tpc;
    }

    public PortAssignmentMoveSelectionModeBase(ModeContext context, ObjectSource spc, ObjectSource tpc) {
        super(context);
        this.spc = spc;
        this.tpc = tpc;
    }

    public ObjectSource getSpc() {
        return spc;
    }

    public void setSpc(ObjectSource spc) {
        this.spc = spc;
    }

    public ObjectSource getTpc() {
        return tpc;
    }

    public void setTpc(ObjectSource tpc) {
        this.tpc = tpc;
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public boolean isDirectedArrows() {
        return directedArrows;
    }

    public void setDirectedArrows(boolean directedArrows) {
        this.directedArrows = directedArrows;
    }

    // ---- end bends

    /**
     * Returns the edge whose first (atSource) or last bend the bend is, or null.
     */
    private Edge2 edgeOfEndBend(Bend bend, boolean atSource) {
        GraphView graph = getGraph2D();
        // Scans every edge and its bends on each call, and the move code calls this several times
        // per bend and event.
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            EdgeRealizer2 realizer = graph.getEdgeRealizerOf(ec.edge());
            Bend end = null;
            for (BendCursor bc = realizer.bends(); bc.ok(); bc.next()) {
                // For the source end, the loop stops at the first bend; otherwise it runs on and
                // keeps the last.
                if (atSource) {
                    end = bc.bend();
                    break;
                }
                end = bc.bend();
            }
            // Bends match by identity. An edge with no bends leaves end null and never matches.
            // The only bend of a one-bend edge is both its source and its target bend.
            if (end == bend) {
                return ec.edge();
            }
        }
        return null;
    }

    public boolean isSourceBend(Bend bend) {
        return edgeOfEndBend(bend, true) != null;
    }

    public boolean isTargetBend(Bend bend) {
        return edgeOfEndBend(bend, false) != null;
    }

    public boolean isPortReassignmentAllowed(Edge2 edge, boolean atSource) {
        // Reassignment at an end is allowed only while the map for that end is set.
        return (atSource ? spc : tpc) != null;
    }

    /**
     * Returns the side constraints a port of the edge may take: the four sides.
     */
    public PortConstraintCore[] getValidPortConstraints(Edge2 edge, boolean atSource) {
        return new PortConstraintCore[]{new PortConstraintCore(PortConstraintCore.NORTH, false),
                new PortConstraintCore(PortConstraintCore.EAST, false), new PortConstraintCore(PortConstraintCore.SOUTH, false),
                new PortConstraintCore(PortConstraintCore.WEST, false)};
    }

    /**
     * Returns the constraint of the side of the end node that the bend lies within the maximum
     * distance of, the nearest if several; null if none.
     */
    public PortConstraintCore getPortConstraint(Bend bend, boolean atSource) {
        Edge2 edge = edgeOfEndBend(bend, atSource);
        // The bend must be an end bend for this end, since edge is used without a null check;
        // selectionMovedAction checks this first.
        AbstractNodeRealizer node = getGraph2D().getNodeRealizerOf(atSource ? edge.source() : edge.target());
        double x = bend.getX();
        double y = bend.getY();
        PortConstraintCore[] candidates = getValidPortConstraints(edge, atSource);
        PortConstraintCore best = null;
        // Starting at the maximum distance keeps farther sides out. Because the test is <=, a side
        // exactly at that distance counts, and on a tie the later candidate wins. A bend at the
        // top-right corner is 0 from north and from east, and east wins.
        double bestDistance = maxDistance;
        for (int i = 0; i < candidates.length; i++) {
            Line2D side = side(node, candidates[i].getSide());
            // Distance to the side segment, so a bend past either end of a side is measured to
            // that end point.
            double distance = side.ptSegDist(x, y);
            if (distance <= bestDistance) {
                best = candidates[i];
                bestDistance = distance;
            }
        }
        return best;
    }

    /**
     * West and any unknown side byte give the left side.
     */
    private static Line2D side(AbstractNodeRealizer node, byte side) {
        double left = node.getX();
        double top = node.getY();
        double right = left + node.getWidth();
        double bottom = top + node.getHeight();
        switch (side) {
            case PortConstraintCore.NORTH:
                return new Line2D.Double(left, top, right, top);
            case PortConstraintCore.SOUTH:
                return new Line2D.Double(left, bottom, right, bottom);
            case PortConstraintCore.EAST:
                return new Line2D.Double(right, top, right, bottom);
            default:
                return new Line2D.Double(left, top, left, bottom);
        }
    }

    // ---- hint drawables

    /**
     * Returns a mark of the side of the constraint, a dot at its middle for a circle.
     */
    public DrawableDelegate createPortConstraintDrawable(PortConstraintCore constraint, Node2 node, Edge2 edge,
            boolean atSource, final boolean isCircle) {
        // The side is taken once, so the mark does not follow later node moves; updateDrawable
        // builds a new one.
        final Line2D side = side(getGraph2D().getNodeRealizerOf(node), constraint.getSide());
        return new DrawableDelegate() {
            public void paint(Graphics2D graphics) {
                graphics.setColor(Color.orange);
                if (isCircle) {
                    double x = (side.getX1() + side.getX2()) / 2;
                    double y = (side.getY1() + side.getY2()) / 2;
                    // A dot 6 units across, centered on the middle of the side.
                    graphics.fill(new Ellipse2D.Double(x - 3, y - 3, 6, 6));
                } else {
                    graphics.setStroke(new BasicStroke(3));
                    graphics.draw(side);
                }
            }

            public Rectangle getBounds() {
                return side.getBounds();
            }
        };
    }

    /**
     * Shows the sides the end of the bend may go to, the one it would go to as a dot.
     */
    public DrawableDelegate createHintDrawable(Bend bend) {
        // For a one-bend edge, the source end is chosen.
        boolean atSource = isSourceBend(bend);
        Edge2 edge = edgeOfEndBend(bend, atSource);
        Node2 node = atSource ? edge.source() : edge.target();
        CompositeDrawableDelegate hint = new CompositeDrawableDelegate();
        PortConstraintCore[] candidates = getValidPortConstraints(edge, atSource);
        for (int i = 0; i < candidates.length; i++) {
            hint.add(createPortConstraintDrawable(candidates[i], node, edge, atSource, false));
        }
        PortConstraintCore chosen = getPortConstraint(bend, atSource);
        if (chosen != null) {
            hint.add(createPortConstraintDrawable(chosen, node, edge, atSource, true));
        }
        // The hint is added to the view here, and destroyDrawable must remove it.
        view.addDrawable(hint);
        return hint;
    }

    public DrawableDelegate updateDrawable(DrawableDelegate drawable, Bend bend) {
        // The old hint is removed before the new one is added, so each bend shows at most one.
        destroyDrawable(drawable);
        return createHintDrawable(bend);
    }

    public void destroyDrawable(DrawableDelegate drawable) {
        view.removeDrawable(drawable);
    }

    /**
     * Empty hook, called after a constraint of the edge was stored.
     */
    public void portConstraintsUpdated(Edge2 edge) {
    }

    // ---- moving

    public void selectionOnMove(double dx, double dy, double x, double y) {
        for (BendCursor bc = getBendsToBeMoved().bends(); bc.ok(); bc.next()) {
            Bend bend = bc.bend();
            // Only first and last bends get hints, kept per bend so later moves replace them.
            if (isSourceBend(bend) || isTargetBend(bend)) {
                DrawableDelegate hint = (DrawableDelegate) hints.get(bend);
                hints.put(bend, hint == null ? createHintDrawable(bend) : updateDrawable(hint, bend));
            }
        }
    }

    /**
     * Sets the port constraints of the moved end bends that lie near a side of their node.
     */
    public void selectionMovedAction(double dx, double dy, double x, double y) {
        for (Iterator it = hints.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            Bend bend = (Bend) entry.getKey();
            destroyDrawable((DrawableDelegate) entry.getValue());
            // Both ends are tried, so the only bend of a one-bend edge can set the source and the
            // target constraint.
            for (int end = 0; end < 2; end++) {
                boolean atSource = end == 0;
                Edge2 edge = edgeOfEndBend(bend, atSource);
                if (edge == null || !isPortReassignmentAllowed(edge, atSource)) {
                    continue;
                }
                PortConstraintCore constraint = getPortConstraint(bend, atSource);
                if (constraint != null) {
                    (atSource ? spc : tpc).set(edge, constraint);
                    portConstraintsUpdated(edge);
                }
            }
        }
        // Emptied after release, so the next move starts with no hints.
        hints.clear();
    }
}
