/*
 * Runs one edge-creation gesture as a child mode: a non-null sourceNode marks a gesture in
 * progress. While it lasts, three dummy realizers (the edge, a copy of the source node and a 1×1
 * node at the mouse) feed the path that dummyDrawable paints on the view. mousePressedLeft sets
 * them up, mouseDraggedLeft and mouseMoved move the dummy target, and mouseReleasedLeft adds a
 * bend, creates the edge or cancels. endCreation removes the drawing and returns control to the
 * parent. The accept and declined methods, edgeMoved and edgeCreated are permissive or empty hooks
 * for subclasses.
 */
package app.navigation;

import api.Edge2;
import api.Node2;
import app.geom.DoublePoint;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * Creates an edge with the mouse: a press on a source node starts a dummy edge that follows the
 * mouse; a release on a target node creates the edge, a release on empty space adds a bend where
 * bends are allowed (the next press goes on from there) and cancels the edge otherwise. The
 * cancel key (Esc) cancels it at any time. Control goes back to the parent mode at the end.
 */
public class InnerCreateEdgeMode extends InnerViewMode {
    /**
     * Created lazily by getSnapContext; setting it to null makes the next get create a fresh one.
     */
    private InnerMoveSnapContext snapContext;
    private boolean fuzzyTargetPortDetermination;
    private boolean indicatingTargetNode;
    private boolean removingInnerBends;
    private boolean snappingOrthogonalSegments;
    private double snapToOrthogonalSegmentsDistance = 5.0;
    private boolean usingNodeCenterSnapping;
    private boolean bendCreationAllowed = true;
    private boolean selfloopCreationAllowed = true;
    private int disableSnappingModifier = MouseEvent.CTRL_DOWN_MASK;
    private boolean orthogonalEdgeCreation;
    private boolean earlyEdgeCancelingEnabled;
    private int groupBorderWidth = 5;
    private boolean connectOnGroupNodeLabelEnabled;
    private int cancelKeyCode = KeyEvent.VK_ESCAPE;

    /**
     * Non-null exactly while an edge is being created; every gesture method and the cancel key
     * check it first, and endCreation clears it.
     */
    Node2 sourceNode;
    /**
     * The edge realizer under construction: it collects the bends and the source and target port
     * points, and createEdge copies it into the real edge.
     */
    private EdgeRealizer2 dummyEdgeRealizer;
    private AbstractNodeRealizer dummySourceNodeRealizer;
    private AbstractNodeRealizer dummyTargetNodeRealizer;

    /**
     * Reads cancelKeyCode at each key press, so setCancelKeyCode takes effect at once; keys only
     * reach it while the canvas has focus, which the base class requests on a press when focus
     * grabbing is enabled.
     */
    private final KeyListener cancelKeyListener = new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == cancelKeyCode && sourceNode != null) {
                cancelEdgeCreation();
            }
        }
    };

    /** Paints the edge being created. */
    private final DrawableDelegate dummyDrawable = new DrawableDelegate() {
        // Needs all three dummy realizers, which is why it is only added to the view after
        // mousePressedLeft has made them.
        public void paint(Graphics2D graphics) {
            graphics.setColor(dummyEdgeRealizer.getFillColor());
            graphics.draw(dummyPath());
        }

        // Uses the same path as paint, so the reported bounds cover the whole drawn line through
        // the bends.
        public Rectangle getBounds() {
            return dummyPath().getBounds();
        }
    };

    public InnerCreateEdgeMode() {
    }

    public InnerCreateEdgeMode(ModeContext context) {
    }

    /**
     * Listens to the cancel key while active.
     */
    public void activate(boolean active) {
        // The base class attaches the mouse listeners; this adds the key listener alongside them,
        // and only when a view is set.
        super.activate(active);
        if (view != null) {
            if (active) {
                view.getCanvasComponent().addKeyListener(cancelKeyListener);
            } else {
                view.getCanvasComponent().removeKeyListener(cancelKeyListener);
            }
        }
    }

    // ---- settings

    public InnerMoveSnapContext getSnapContext() {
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

    public boolean isFuzzyTargetPortDetermination() {
        return fuzzyTargetPortDetermination;
    }

    public void setFuzzyTargetPortDetermination(boolean value) {
        fuzzyTargetPortDetermination = value;
    }

    public boolean isIndicatingTargetNode() {
        return indicatingTargetNode;
    }

    public void setIndicatingTargetNode(boolean value) {
        indicatingTargetNode = value;
    }

    public boolean isRemovingInnerBends() {
        return removingInnerBends;
    }

    public void setRemovingInnerBends(boolean value) {
        removingInnerBends = value;
    }

    public boolean isSnappingOrthogonalSegments() {
        return snappingOrthogonalSegments;
    }

    public void setSnappingOrthogonalSegments(boolean value) {
        snappingOrthogonalSegments = value;
    }

    public double getSnapToOrthogonalSegmentsDistance() {
        return snapToOrthogonalSegmentsDistance;
    }

    public void setSnapToOrthogonalSegmentsDistance(double value) {
        snapToOrthogonalSegmentsDistance = value;
    }

    public boolean isUsingNodeCenterSnapping() {
        return usingNodeCenterSnapping;
    }

    public void setUsingNodeCenterSnapping(boolean value) {
        usingNodeCenterSnapping = value;
    }

    public void allowBendCreation(boolean allowed) {
        bendCreationAllowed = allowed;
    }

    public boolean doAllowBendCreation() {
        return bendCreationAllowed;
    }

    public void allowSelfloopCreation(boolean allowed) {
        selfloopCreationAllowed = allowed;
    }

    public boolean doAllowSelfloopCreation() {
        return selfloopCreationAllowed;
    }

    public int getDisableSnappingModifier() {
        return disableSnappingModifier;
    }

    public void setDisableSnappingModifier(int modifier) {
        disableSnappingModifier = modifier;
    }

    public boolean isDisableSnappingModifierPressed(MouseEvent event) {
        // A null event counts as not pressed; any set bit of the mask is enough, so with the
        // default Ctrl mask, Ctrl+Shift also matches.
        return event != null && (event.getModifiersEx() & disableSnappingModifier) != 0;
    }

    public boolean isOrthogonalEdgeCreation() {
        return orthogonalEdgeCreation;
    }

    public void setOrthogonalEdgeCreation(boolean value) {
        orthogonalEdgeCreation = value;
    }

    public boolean isEarlyEdgeCancelingEnabled() {
        return earlyEdgeCancelingEnabled;
    }

    public void setEarlyEdgeCancelingEnabled(boolean enabled) {
        earlyEdgeCancelingEnabled = enabled;
    }

    public int getGroupBorderWidth() {
        return groupBorderWidth;
    }

    public void setGroupBorderWidth(int width) {
        groupBorderWidth = width;
    }

    public boolean isConnectOnGroupNodeLabelEnabled() {
        return connectOnGroupNodeLabelEnabled;
    }

    public void setConnectOnGroupNodeLabelEnabled(boolean enabled) {
        connectOnGroupNodeLabelEnabled = enabled;
    }

    public int getCancelKeyCode() {
        return cancelKeyCode;
    }

    public void setCancelKeyCode(int keyCode) {
        cancelKeyCode = keyCode;
    }

    // ---- ports, hits and dummies

    /**
     * Returns where the source port lies relative to the node's center: at the center, or with
     * fuzzy port determination off, at the point.
     */
    public DoublePoint getSourcePortOffset(boolean nodeIsSource, Node2 node, double x, double y) {
        return portOffset(node, x, y);
    }

    public DoublePoint getTargetPortOffset(boolean nodeIsSource, Node2 node, double x, double y) {
        return portOffset(node, x, y);
    }

    public DoublePoint getTargetPortOffset(Edge2 dummyEdge, boolean nodeIsSource, Node2 node, double x, double y,
            boolean nodeChanged, double xOffset, double yOffset) {
        // When the target node is the same as before, the offsets passed in are kept as they are
        // rather than being worked out again from the point.
        return nodeChanged ? portOffset(node, x, y) : new DoublePoint(xOffset, yOffset);
    }

    private DoublePoint portOffset(Node2 node, double x, double y) {
        // Either setting pins the port to the center; otherwise the offset is the point minus the
        // center, so a node centered at (50, 40) clicked at (58, 35) gives (8, -5).
        if (fuzzyTargetPortDetermination || usingNodeCenterSnapping) {
            return DoublePoint.ZERO;
        }
        AbstractNodeRealizer realizer = getGraph2D().getNodeRealizerOf(node);
        return new DoublePoint(x - realizer.getCenterX(), y - realizer.getCenterY());
    }

    public HitInfoDelegate createTargetNodeHitInfo(double x, double y) {
        // Scans only nodes, with the other five slots set to -1 so they find nothing, and includes
        // unselected nodes.
        return new HitInfoDelegate(getGraph2D(), x, y, false, HitInfoDelegate.NODE, -1, -1, -1, -1, -1);
    }

    public HitInfoDelegate createLabelHitInfo(double x, double y) {
        return new HitInfoDelegate(getGraph2D(), x, y, false, HitInfoDelegate.NODE_LABEL, -1, -1, -1, -1, -1);
    }

    /**
     * Returns the node at the point, or, with connecting on group labels, the node of the label.
     */
    public Node2 determineHitNode(GraphView graph, double x, double y) {
        Node2 node = createTargetNodeHitInfo(x, y).getHitNode();
        // The label lookup is a second full scan, made only when no node was hit and the setting
        // is on.
        if (node == null && connectOnGroupNodeLabelEnabled) {
            NodeLabel2 label = createLabelHitInfo(x, y).getHitNodeLabel();
            node = label != null ? label.getNode() : null;
        }
        return node;
    }

    public EdgeRealizer2 createDummyEdgeRealizer() {
        // Starts the dummy from a copy of the graph's default edge realizer, so the shared default
        // is never changed by the gesture.
        return getGraph2D().getEdgeRealizer().createCopy();
    }

    public EdgeRealizer2 getDummyEdgeRealizer() {
        return dummyEdgeRealizer;
    }

    public AbstractNodeRealizer createDummySourceNodeRealizer(AbstractNodeRealizer realizer) {
        return realizer.createCopy();
    }

    public AbstractNodeRealizer createDummyTargetNodeRealizer(double x, double y) {
        // A 1×1 node centered on the point, so the dummy path ends at the mouse and
        // mouseDraggedLeft only has to move its center.
        AbstractNodeRealizer realizer = new DefaultNodeRealizer();
        realizer.setSize(1, 1);
        realizer.setCenter(x, y);
        return realizer;
    }

    public AbstractNodeRealizer getDummySourceNodeRealizer() {
        return dummySourceNodeRealizer;
    }

    public AbstractNodeRealizer getDummyTargetNodeRealizer() {
        return dummyTargetNodeRealizer;
    }

    public void addBend(EdgeRealizer2 realizer, double x, double y) {
        realizer.appendBend(x, y);
    }

    public void removeBend(EdgeRealizer2 realizer, int index) {
        // Walks the bends up to the index-th one; an index below zero or past the last bend
        // removes nothing.
        int i = 0;
        for (BendCursor bc = realizer.bends(); bc.ok(); bc.next(), i++) {
            if (i == index) {
                realizer.removeBend(bc.bend());
                return;
            }
        }
    }

    /**
     * Tells whether an orthogonal edge leaves its source vertically: when the mouse went further
     * up or down than sideways.
     */
    public boolean isFirstSegmentVertical(int dx, int dy, Node2 sourceNode) {
        // Ties count as horizontal: dx = 4, dy = 4 gives false, while dx = 3, dy = -5 gives true.
        return Math.abs(dy) > Math.abs(dx);
    }

    /**
     * Returns the box drawn around the node the edge would end at.
     */
    public Rectangle2D getTargetNodeIndicatorBounds(AbstractNodeRealizer realizer) {
        // Grows the node's box by groupBorderWidth on every side: a node at (10, 20) sized 30×40
        // with the default 5 gives (5, 15) sized 40×50.
        return new Rectangle2D.Double(realizer.getX() - groupBorderWidth, realizer.getY() - groupBorderWidth,
                realizer.getWidth() + 2 * groupBorderWidth, realizer.getHeight() + 2 * groupBorderWidth);
    }

    public void drawTargetNodeIndicator(Graphics2D graphics, AbstractNodeRealizer realizer) {
        graphics.setColor(Color.magenta);
        graphics.draw(getTargetNodeIndicatorBounds(realizer));
    }

    /**
     * Creates the edge with a copy of the realizer and the ports of the dummy edge.
     */
    public Edge2 createEdge(GraphView graph, Node2 source, Node2 target, EdgeRealizer2 realizer) {
        // The realizer passed in stays with the mode; only its copy goes into the graph.
        return graph.createEdgeWithRealizer(source, target, realizer.createCopy());
    }

    // ---- hooks

    public boolean acceptSourceNode(Node2 node, double x, double y) {
        return true;
    }

    public boolean acceptTargetNode(Node2 node, double x, double y) {
        return true;
    }

    public boolean acceptBend(Node2 source, Node2 target, double x, double y) {
        // Called with a null target from mouseReleasedLeft; returning false there cancels the
        // whole edge instead of adding a bend.
        return bendCreationAllowed;
    }

    public void sourceNodeDeclined(Node2 node, double x, double y) {
    }

    public void targetNodeDeclined(Node2 node, double x, double y) {
    }

    public void edgeMoved(double x, double y) {
    }

    public void edgeCreated(Edge2 edge) {
    }

    /**
     * Drops the edge being created and gives control back.
     */
    public void cancelEdgeCreation() {
        endCreation();
    }

    // ---- gesture

    public void mousePressedLeft(double x, double y) {
        // A press while an edge is in progress is ignored, so the source node and the bends made
        // so far stay.
        if (sourceNode != null) {
            return;
        }
        GraphView graph = getGraph2D();
        Node2 node = determineHitNode(graph, x, y);
        if (node == null) {
            return;
        }
        if (!acceptSourceNode(node, x, y)) {
            sourceNodeDeclined(node, x, y);
            return;
        }
        sourceNode = node;
        dummyEdgeRealizer = createDummyEdgeRealizer();
        // The realizer must exist before its source point is set; the drawable is added last
        // because its paint reads all three dummies.
        dummyEdgeRealizer.setSourcePoint(getSourcePortOffset(true, node, x, y));
        dummySourceNodeRealizer = createDummySourceNodeRealizer(graph.getNodeRealizerOf(node));
        dummyTargetNodeRealizer = createDummyTargetNodeRealizer(x, y);
        view.addDrawable(dummyDrawable);
    }

    public void mouseDraggedLeft(double x, double y) {
        if (sourceNode == null) {
            return;
        }
        // Moving the dummy target's center is what makes the drawn line follow the mouse;
        // edgeMoved runs before the view is updated.
        dummyTargetNodeRealizer.setCenter(x, y);
        edgeMoved(x, y);
        view.updateView();
    }

    public void mouseMoved(double x, double y) {
        // Plain moves are treated like drags, so after a release that added a bend the line keeps
        // following the mouse with no button held.
        mouseDraggedLeft(x, y);
    }

    public void mouseReleasedLeft(double x, double y) {
        if (sourceNode == null) {
            return;
        }
        GraphView graph = getGraph2D();
        Node2 target = determineHitNode(graph, x, y);
        // With no node under the release, the bend lands on the grid point in grid mode and the
        // gesture stays open for more.
        if (target == null) {
            if (acceptBend(sourceNode, null, x, y)) {
                addBend(dummyEdgeRealizer, getGridX(x), getGridY(y));
            } else {
                cancelEdgeCreation();
            }
            return;
        }
        // A self-loop is refused only when self-loops are disallowed; a refusal by either test
        // calls targetNodeDeclined and then cancels the whole edge.
        if ((target == sourceNode && !selfloopCreationAllowed) || !acceptTargetNode(target, x, y)) {
            targetNodeDeclined(target, x, y);
            cancelEdgeCreation();
            return;
        }
        // The target port is set on the dummy before createEdge copies it, and endCreation runs
        // before edgeCreated, so the hook sees the mode already handed back.
        dummyEdgeRealizer.setTargetPoint(getTargetPortOffset(false, target, x, y));
        Edge2 edge = createEdge(graph, sourceNode, target, dummyEdgeRealizer);
        endCreation();
        edgeCreated(edge);
    }

    /**
     * Returns the path of the edge being created: from the source through its bends to the mouse.
     */
    private GeneralPath dummyPath() {
        GeneralPath path = new GeneralPath();
        // Starts at the source copy's center and ends at the dummy target's center; port offsets
        // are not drawn.
        path.moveTo(dummySourceNodeRealizer.getCenterX(), dummySourceNodeRealizer.getCenterY());
        for (BendCursor bc = dummyEdgeRealizer.bends(); bc.ok(); bc.next()) {
            path.lineTo(bc.bend().getX(), bc.bend().getY());
        }
        path.lineTo(dummyTargetNodeRealizer.getCenterX(), dummyTargetNodeRealizer.getCenterY());
        return path;
    }

    void endCreation() {
        // Only a gesture in progress has a drawable to remove; control returns to the parent
        // either way.
        if (sourceNode != null) {
            view.removeDrawable(dummyDrawable);
            sourceNode = null;
            view.updateView();
        }
        reactivateParent();
    }
}
