/*
 * Drives a left-button drag that shifts the selection. A press takes the nodes and bends to move,
 * and each drag step moves them by that step's delta and may scroll the view. The release may put
 * the moved nodes into a group node, fires the end hook and gives control back to the parent mode.
 * The fields from movedNodes to lastY hold the state of one gesture, so a press must come before
 * the drags and release that use it. Subclasses react through three empty hooks: start, each step
 * and end.
 */
package app.navigation;

import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import app.geom.DoublePoint;
import app.navigation.hierarchy.NodeHierarchy;
import java.awt.event.MouseEvent;
import java.util.Collections;

/**
 * Moves the selected nodes and bends along with a left drag, and gives control back to its
 * parent on release. With snapping the moved point snaps by its snap context. Bends of edges
 * between two moved nodes move with them. A drag near the border of the view scrolls it.
 */
public abstract class AbstractMoveSelectionMode extends InnerViewMode {
    /** The width in pixels of the border of the view in which a drag scrolls the view. */
    private static final int SCROLL_BORDER = 10;

    private boolean removingInnerBends;
    /**
     * Tested against getModifiersEx, so it needs the *_DOWN_MASK constants; any one bit of the
     * mask being down counts as pressed, so Ctrl|Shift lets either key alone turn snapping off.
     */
    private int disableSnappingModifier = MouseEvent.CTRL_DOWN_MASK;
    private InnerMoveSnapContext snapContext;
    private boolean snappingEnabled;
    private byte groupBoundsPolicy;
    private boolean groupReassignmentEnabled = true;
    /**
     * Null means no gesture is in progress, and drags then do nothing; it is set on press and
     * cleared on release.
     */
    private NodeList2 movedNodes;
    private BendListCore movedBends;
    /**
     * Becomes true on the first drag of a gesture; it makes selectionMoveStarted fire once and
     * lets the release act only after a real move.
     */
    private boolean moving;
    private double startX;
    private double startY;
    /**
     * The last applied, possibly snapped, point; each drag moves by its distance from here, so
     * moves add up without drift.
     */
    private double lastX;
    private double lastY;
    private final ScrollerDelegate scroller = new ScrollerDelegate();
    /**
     * Keeps scroller.init and scroller.dispose paired, one dispose for each init.
     */
    private boolean scrolling;

    protected AbstractMoveSelectionMode() {
    }

    protected AbstractMoveSelectionMode(ModeContext context) {
    }

    // ---- settings

    public boolean isRemovingInnerBends() {
        return removingInnerBends;
    }

    public void setRemovingInnerBends(boolean removingInnerBends) {
        this.removingInnerBends = removingInnerBends;
    }

    public int getDisableSnappingModifier() {
        return disableSnappingModifier;
    }

    public void setDisableSnappingModifier(int modifier) {
        disableSnappingModifier = modifier;
    }

    public boolean isDisableSnappingModifierPressed(MouseEvent event) {
        return event != null && (event.getModifiersEx() & disableSnappingModifier) != 0;
    }

    public InnerMoveSnapContext getSnapContext() {
        // Created lazily through the overridable createSnapContext; after setSnapContext(null) the
        // next call builds a new one.
        if (snapContext == null) {
            snapContext = createSnapContext();
        }
        return snapContext;
    }

    public void setSnapContext(InnerMoveSnapContext snapContext) {
        this.snapContext = snapContext;
    }

    public InnerMoveSnapContext createSnapContext() {
        return new InnerMoveSnapContext();
    }

    public boolean isSnappingEnabled() {
        return snappingEnabled;
    }

    public void setSnappingEnabled(boolean snappingEnabled) {
        this.snappingEnabled = snappingEnabled;
    }

    public byte getGroupBoundsPolicy() {
        return groupBoundsPolicy;
    }

    public void setGroupBoundsPolicy(byte groupBoundsPolicy) {
        this.groupBoundsPolicy = groupBoundsPolicy;
    }

    public boolean isGroupReassignmentEnabled() {
        return groupReassignmentEnabled;
    }

    public void setGroupReassignmentEnabled(boolean groupReassignmentEnabled) {
        this.groupReassignmentEnabled = groupReassignmentEnabled;
    }

    // ---- what moves

    /**
     * Returns the selected nodes.
     */
    public NodeList2 getNodesToBeMoved() {
        return new NodeList2(getGraph2D().getSelectedNodes());
    }

    /**
     * Returns the selected bends and the bends of edges whose both ends are selected.
     */
    public BendListCore getBendsToBeMoved() {
        GraphView graph = getGraph2D();
        BendListCore bends = new BendListCore();
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            // When both ends move by the same delta, every bend of the edge moves too, so the edge
            // shifts rigidly. An edge with only one selected end moves only its selected bends.
            boolean inner = graph.isNodeSelected(edge.source()) && graph.isNodeSelected(edge.target());
            for (BendCursor bc = graph.getEdgeRealizerOf(edge).bends(); bc.ok(); bc.next()) {
                if (inner || bc.bend().isSelected()) {
                    bends.addLast(bc.bend());
                }
            }
        }
        return bends;
    }

    /**
     * Tells whether the edge is routed orthogonally; no edge of this view is.
     */
    public boolean isOrthogonalRouting(Edge2 edge) {
        return false;
    }

    public NodeHierarchy getHierarchyManager() {
        return NodeHierarchy.forGraph(getGraph2D());
    }

    public HitInfoDelegate createDropTargetHitInfo(double x, double y) {
        return getGraph2D().getHitInfo(x, y, false);
    }

    /**
     * Returns the group node under the point that the moved nodes would be put into, or null.
     */
    public Object getGroupingDropTarget(double x, double y) {
        NodeHierarchy hierarchy = getHierarchyManager();
        if (!groupReassignmentEnabled || hierarchy == null) {
            return null;
        }
        Node2 node = createDropTargetHitInfo(x, y).getHitNode();
        // A selected group is left out because it is itself being moved and cannot take the moved
        // nodes.
        return node != null && hierarchy.isGroup(node) && !getGraph2D().isNodeSelected(node) ? node : null;
    }

    // ---- hooks

    public void selectionMoveStarted(double x, double y) {
    }

    public void selectionOnMove(double dx, double dy, double x, double y) {
    }

    public void selectionMovedAction(double dx, double dy, double x, double y) {
    }

    // ---- gesture

    public void mousePressedLeft(double x, double y) {
        startX = lastX = x;
        startY = lastY = y;
        moving = false;
        // Taken once per press and kept for the whole drag, so the same nodes and bends move at
        // every step.
        movedNodes = getNodesToBeMoved();
        movedBends = getBendsToBeMoved();
        if (snappingEnabled) {
            getSnapContext().initializeMove(new DoublePoint(x, y), Collections.EMPTY_LIST, Collections.EMPTY_LIST,
                    Collections.EMPTY_LIST, null);
        }
    }

    public void mouseShiftPressedLeft(double x, double y) {
        // A Shift-press starts the same gesture as a plain press.
        mousePressedLeft(x, y);
    }

    public void mouseDraggedLeft(double x, double y) {
        if (movedNodes == null) {
            return;
        }
        if (!moving) {
            moving = true;
            selectionMoveStarted(x, y);
        }
        // Snapping adjusts the mouse point before the delta is taken. Example: last (100,100),
        // mouse (104,97) snapped to (110,100) gives dx 10, dy 0.
        if (snappingEnabled && !isDisableSnappingModifierPressed(getLastDragEvent())) {
            DoublePoint snapped = getSnapContext().adjustMouseCoordinates(new DoublePoint(x, y));
            x = snapped.x;
            y = snapped.y;
        }
        double dx = x - lastX;
        double dy = y - lastY;
        GraphView graph = getGraph2D();
        // Nodes and bends move by the same delta.
        graph.moveNodes(movedNodes.nodes(), dx, dy);
        graph.moveBends(movedBends.bends(), dx, dy);
        lastX = x;
        lastY = y;
        selectionOnMove(dx, dy, x, y);
        graph.updateViews();
        autoscroll(getLastDragEvent());
    }

    /**
     * Scrolls the view while the mouse is in its border, the faster the further in.
     */
    private void autoscroll(MouseEvent event) {
        if (event == null) {
            return;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // The delta grows the deeper the mouse is in the border. With width 400: x 3 gives -7, x
        // 395 gives 395-400+10 = 5, and x 200 gives 0. These are view pixels from the event, not
        // the world coordinates x and y.
        int dx = event.getX() < SCROLL_BORDER ? event.getX() - SCROLL_BORDER
                : event.getX() > width - SCROLL_BORDER ? event.getX() - width + SCROLL_BORDER : 0;
        int dy = event.getY() < SCROLL_BORDER ? event.getY() - SCROLL_BORDER
                : event.getY() > height - SCROLL_BORDER ? event.getY() - height + SCROLL_BORDER : 0;
        if (dx == 0 && dy == 0) {
            stopScrolling();
            return;
        }
        // Refreshed on every drag so the scroll direction follows the mouse; init runs only on
        // entering the border.
        scroller.reinitializeValues(view, event.getX(), event.getY());
        scroller.setDirection(dx, dy);
        if (!scrolling) {
            scrolling = true;
            scroller.init();
        }
    }

    private void stopScrolling() {
        if (scrolling) {
            scrolling = false;
            scroller.dispose();
        }
    }

    public void mouseReleasedLeft(double x, double y) {
        stopScrolling();
        if (moving) {
            Object target = getGroupingDropTarget(x, y);
            if (target != null) {
                // Every moved node gets the group as its parent.
                for (NodeCursor2 nc = movedNodes.nodes(); nc.ok(); nc.next()) {
                    getHierarchyManager().setParentNode(nc.node(), (Node2) target);
                }
            }
            // The total delta runs from press to last applied point: press (50,50) and last
            // (80,40) give (30,-10).
            selectionMovedAction(lastX - startX, lastY - startY, lastX, lastY);
        }
        // Reads the field rather than the getter, so no snap context is built just to clean it up.
        if (snapContext != null) {
            snapContext.cleanUp();
        }
        // Clearing this makes later drags with no new press do nothing.
        movedNodes = null;
        moving = false;
        getGraph2D().updateViews();
        reactivateParent();
    }

    public void mouseShiftReleasedLeft(double x, double y) {
        mouseReleasedLeft(x, y);
    }
}
