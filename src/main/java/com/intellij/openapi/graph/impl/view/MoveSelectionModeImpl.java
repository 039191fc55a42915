/*
 * Connects the inner move-selection mode of the app.navigation layer to the public
 * com.intellij.openapi.graph view API, and works in both directions. The inner framework calls
 * event and group-policy callbacks on this object; these are overridden to forward to the public
 * MoveSelectionMode peer. Each underscore-prefixed method calls the superclass version directly,
 * so code holding this object can reach the base logic without routing back through those
 * overrides to the peer. Values handed out are converted with GraphBase.wrap, and values taken in
 * with GraphBase.unwrap. The peer field is the only state this class adds, and it is filled from
 * GraphBase._currentPeer when still null.
 */
package com.intellij.openapi.graph.impl.view;

import api.Edge2;
import app.navigation.AbstractMoveSelectionMode;
import app.navigation.CanvasView;
import app.navigation.HitInfoDelegate;
import app.navigation.InnerMoveSnapContext;
import app.navigation.InnerViewMode;
import app.navigation.ModeContext;

import com.intellij.openapi.graph.PeerWrapper;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.NodeList;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.BendList;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.graph.view.HitInfo;
import com.intellij.openapi.graph.view.MoveSelectionMode;
import com.intellij.openapi.graph.view.MoveSnapContext;
import com.intellij.openapi.graph.view.ViewMode;
import com.intellij.openapi.graph.view.hierarchy.HierarchyManager;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;

/**
 * Implements the peer interface that the public MoveSelectionMode side calls into, and through
 * PeerWrapper hands that public object back via _getPeer.
 */
public class MoveSelectionModeImpl extends AbstractMoveSelectionMode implements MoveSelectionMode.MoveSelectionModePeer, PeerWrapper {
    /**
     * The public-side object that every overridden callback forwards to. It is not final because a
     * null from a constructor, or a callback made before the assignment, is replaced from
     * GraphBase._currentPeer on first use.
     */
    private MoveSelectionMode peer;

    @Override
    public Object _getPeer() {
        return peer;
    }

    /**
     * Each underscore method calls the superclass version through super, so it never reaches the
     * forwarding overrides in this class and cannot bounce back to the peer.
     */
    public boolean _isRemovingInnerBends() {
        return super.isRemovingInnerBends();
    }

    public void _setRemovingInnerBends(boolean b) {
        super.setRemovingInnerBends(b);
    }

    public void _activate(boolean b) {
        super.activate(b);
    }

    /**
     * The disable-snapping modifier is an int mask passed through unchanged; nothing is checked at
     * this layer.
     */
    public int _getDisableSnappingModifier() {
        return super.getDisableSnappingModifier();
    }

    public void _setDisableSnappingModifier(int i) {
        super.setDisableSnappingModifier(i);
    }

    public boolean _isDisableSnappingModifierPressed(MouseEvent mouseEvent) {
        return super.isDisableSnappingModifierPressed(mouseEvent);
    }

    public MoveSnapContext _getSnapContext() {
        // The superclass returns an inner snap context, and wrapping it as MoveSnapContext gives
        // public callers the same type that _setSnapContext later unwraps.
        return (MoveSnapContext) GraphBase.wrap(super.getSnapContext(), MoveSnapContext.class);
    }

    public void _setSnapContext(MoveSnapContext moveSnapContext) {
        // Unwraps to the inner type before storing, so the superclass receives an
        // InnerMoveSnapContext from here. A public context that does not unwrap to that type fails
        // the cast.
        super.setSnapContext((InnerMoveSnapContext)GraphBase.unwrap(moveSnapContext, InnerMoveSnapContext.class));
    }

    public MoveSnapContext _createSnapContext() {
        // Uses the superclass factory and wraps its result for the public side.
        return (MoveSnapContext) GraphBase.wrap(super.createSnapContext(), MoveSnapContext.class);
    }

    public boolean _isSnappingEnabled() {
        return super.isSnappingEnabled();
    }

    public void _setSnappingEnabled(boolean b) {
        super.setSnappingEnabled(b);
    }

    /**
     * The superclass constructor runs before peer is assigned. Any overridden callback it triggers
     * therefore sees a null peer and falls back to GraphBase._currentPeer.
     */
    public MoveSelectionModeImpl(final MoveSelectionMode peer, final ModeContext modeContext) {
        super(modeContext);
        this.peer = peer;
    }

    /**
     * Uses the superclass no-argument constructor, so no ModeContext is supplied from this path.
     */
    public MoveSelectionModeImpl(final MoveSelectionMode peer) {
        this.peer = peer;
    }

    /**
     * This is an inner-framework entry point. The call goes to the public peer rather than being
     * handled here, so public-side overrides see it first. Within this class, the superclass logic
     * runs only through _mouseShiftPressedLeft.
     */
    @Override
    public void mouseShiftPressedLeft(final double x, final double y) {
        // Every forwarding method uses this fallback: it takes whatever GraphBase._currentPeer
        // holds at that moment and keeps it. If that is also null, the next line throws
        // NullPointerException. A value that is not a MoveSelectionMode throws ClassCastException
        // here.
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseShiftPressedLeft(x, y);
    }

    public void _mouseShiftPressedLeft(final double x, final double y) {
        super.mouseShiftPressedLeft(x, y);
    }

    @Override
    public void mousePressedLeft(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mousePressedLeft(x, y);
    }

    public void _mousePressedLeft(final double x, final double y) {
        super.mousePressedLeft(x, y);
    }

    @Override
    public void mouseShiftReleasedLeft(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseShiftReleasedLeft(x, y);
    }

    public void _mouseShiftReleasedLeft(final double x, final double y) {
        super.mouseShiftReleasedLeft(x, y);
    }

    @Override
    public void mouseReleasedLeft(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseReleasedLeft(x, y);
    }

    public void _mouseReleasedLeft(final double x, final double y) {
        super.mouseReleasedLeft(x, y);
    }

    public void _reactivateParent() {
        super.reactivateParent();
    }

    @Override
    public void mouseDraggedLeft(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseDraggedLeft(x, y);
    }

    public void _mouseDraggedLeft(final double x, final double y) {
        super.mouseDraggedLeft(x, y);
    }

    /**
     * These move hooks, and the plain accessors further down, are not overridden in this class. An
     * inner call to them runs superclass logic without involving the peer.
     */
    public void _selectionMoveStarted(final double x, final double y) {
        super.selectionMoveStarted(x, y);
    }

    public void _selectionOnMove(final double x1, final double y1, final double x2, final double y2) {
        super.selectionOnMove(x1, y1, x2, y2);
    }

    public void _selectionMovedAction(final double x1, final double y1, final double x2, final double y2) {
        super.selectionMovedAction(x1, y1, x2, y2);
    }

    public NodeList _getNodesToBeMoved() {
        // The node list is converted with GraphBase.wrap for the public side, and
        // _getBendsToBeMoved does the same for bends.
        return (NodeList) GraphBase.wrap(super.getNodesToBeMoved(), NodeList.class);
    }

    public BendList _getBendsToBeMoved() {
        return (BendList) GraphBase.wrap(super.getBendsToBeMoved(), BendList.class);
    }

    public boolean _isOrthogonalRouting(final Edge edge) {
        // Takes a public Edge and unwraps it to the inner Edge2 before asking the superclass. A
        // value that does not unwrap to Edge2 fails the cast.
        return super.isOrthogonalRouting((Edge2) GraphBase.unwrap(edge, Edge2.class));
    }

    public void _cancelEditing() {
        super.cancelEditing();
    }

    /**
     * Two conversions meet here. _getGroupingDropTarget wraps the superclass result for the public
     * side, and this override unwraps whatever the peer returns, so the inner framework gets an
     * inner object back. For example, a superclass target t goes out as wrap(t); if the peer
     * returns it as is, it comes back as unwrap(wrap(t)).
     */
    @Override
    public Object getGroupingDropTarget(double dx, double dy) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        return GraphBase.unwrap(this.peer.getGroupingDropTarget(dx, dy), Object.class);
    }

    public Object _getGroupingDropTarget(final double x, final double y) {
        return GraphBase.wrap(super.getGroupingDropTarget(x, y), Object.class);
    }

    public HitInfo _createDropTargetHitInfo(final double x, final double y) {
        // The drop-target hit info is wrapped as the public HitInfo type before it leaves this
        // layer.
        return (HitInfo) GraphBase.wrap(super.createDropTargetHitInfo(x, y), HitInfo.class);
    }

    public HierarchyManager _getHierarchyManager() {
        return (HierarchyManager) GraphBase.wrap(super.getHierarchyManager(), HierarchyManager.class);
    }

    /**
     * The group bounds policy is read through the peer, so a public override decides the byte the
     * inner framework sees; _getGroupBoundsPolicy returns the superclass's own value.
     */
    @Override
    public byte getGroupBoundsPolicy() {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        return this.peer.getGroupBoundsPolicy();
    }

    public byte _getGroupBoundsPolicy() {
        return super.getGroupBoundsPolicy();
    }

    /**
     * Setting also goes through the peer. This class calls super.setGroupBoundsPolicy only from
     * _setGroupBoundsPolicy, so the peer decides whether that call happens.
     */
    @Override
    public void setGroupBoundsPolicy(byte b) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.setGroupBoundsPolicy(b);
    }

    public void _setGroupBoundsPolicy(byte b) {
        super.setGroupBoundsPolicy(b);
    }

    /**
     * The reassignment flag follows the same routing as the bounds policy, for both reading and
     * setting.
     */
    @Override
    public boolean isGroupReassignmentEnabled() {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        return this.peer.isGroupReassignmentEnabled();
    }

    public boolean _isGroupReassignmentEnabled() {
        return super.isGroupReassignmentEnabled();
    }

    @Override
    public void setGroupReassignmentEnabled(boolean b) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.setGroupReassignmentEnabled(b);
    }

    public void _setGroupReassignmentEnabled(boolean b) {
        super.setGroupReassignmentEnabled(b);
    }

    /**
     * The AWT event overloads forward the MouseEvent object itself. The coordinate overloads
     * further down are separate methods with their own forwarding.
     */
    @Override
    public void mouseReleased(final MouseEvent param0) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseReleased(param0);
    }

    public void _mouseReleased(final MouseEvent param1) {
        super.mouseReleased(param1);
    }

    @Override
    public void mouseReleasedRight(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseReleasedRight(x, y);
    }

    public void _mouseReleasedRight(final double x, final double y) {
        super.mouseReleasedRight(x, y);
    }

    @Override
    public void mouseDraggedRight(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseDraggedRight(x, y);
    }

    public void _mouseDraggedRight(final double x, final double y) {
        super.mouseDraggedRight(x, y);
    }

    /**
     * The listener and property-change methods are not overridden here and never touch the peer.
     */
    public void _addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        super.addPropertyChangeListener(propertyChangeListener);
    }

    public void _addPropertyChangeListener(final String property, final PropertyChangeListener propertyChangeListener) {
        super.addPropertyChangeListener(property, propertyChangeListener);
    }

    public void _removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        super.removePropertyChangeListener(propertyChangeListener);
    }

    public void _removePropertyChangeListener(final String property, final PropertyChangeListener propertyChangeListener) {
        super.removePropertyChangeListener(property, propertyChangeListener);
    }

    /**
     * There are three overloads so that Object, boolean and int values each select the matching
     * superclass overload.
     */
    public void _firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void _firePropertyChange(final String name, final boolean oldValue, final boolean newValue) {
        super.firePropertyChange(name, oldValue, newValue);
    }

    public void _firePropertyChange(final String propertyName, final int oldValue, final int newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public boolean _isEditing() {
        return super.isEditing();
    }

    public void _setEditing(final boolean editing) {
        super.setEditing(editing);
    }

    /**
     * Takes the public Graph2DView and unwraps it to the inner CanvasView that the superclass
     * expects.
     */
    public void _setActiveView(final Graph2DView view) {
        super.setActiveView((CanvasView) GraphBase.unwrap(view, CanvasView.class));
    }

    public boolean _isActive() {
        return super.isActive();
    }

    public void _setGridMode(final boolean gridMode) {
        super.setGridMode(gridMode);
    }

    public boolean _isGridMode() {
        return super.isGridMode();
    }

    public void _setGrabFocusEnabled(final boolean value) {
        super.setGrabFocusEnabled(value);
    }

    public boolean _isGrabFocusEnabled() {
        return super.isGrabFocusEnabled();
    }

    /**
     * Both setChild forms unwrap the public child mode to InnerViewMode and pass their mouse
     * events on unchanged. The four-argument form carries separate move and press events.
     */
    public void _setChild(final ViewMode child, final MouseEvent me, final MouseEvent e) {
        super.setChild((InnerViewMode) GraphBase.unwrap(child, InnerViewMode.class), me, e);
    }

    public void _setChild(final ViewMode child, final MouseEvent p, final MouseEvent moveEvent, final MouseEvent pressEvent) {
        super.setChild((InnerViewMode) GraphBase.unwrap(child, InnerViewMode.class), p, moveEvent, pressEvent);
    }

    public void _init() {
        super.init();
    }

    /**
     * Parent and child modes are unwrapped on the way in and wrapped on the way out, so callers of
     * _getParent and _getChild get the public ViewMode type.
     */
    public void _setParent(final ViewMode parent) {
        super.setParent((InnerViewMode) GraphBase.unwrap(parent, InnerViewMode.class));
    }

    public ViewMode _getParent() {
        return (ViewMode) GraphBase.wrap(super.getParent(), ViewMode.class);
    }

    public ViewMode _getChild() {
        return (ViewMode) GraphBase.wrap(super.getChild(), ViewMode.class);
    }

    @Override
    public void mousePressed(final MouseEvent param0) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mousePressed(param0);
    }

    public void _mousePressed(final MouseEvent param1) {
        super.mousePressed(param1);
    }

    @Override
    public void mouseClicked(final MouseEvent param0) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseClicked(param0);
    }

    public void _mouseClicked(final MouseEvent param1) {
        super.mouseClicked(param1);
    }

    @Override
    public void mouseDragged(final MouseEvent param0) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseDragged(param0);
    }

    public void _mouseDragged(final MouseEvent param1) {
        super.mouseDragged(param1);
    }

    @Override
    public void mouseMoved(final MouseEvent param0) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseMoved(param0);
    }

    public void _mouseMoved(final MouseEvent param1) {
        super.mouseMoved(param1);
    }

    @Override
    public void mouseEntered(final MouseEvent param0) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseEntered(param0);
    }

    public void _mouseEntered(final MouseEvent param1) {
        super.mouseEntered(param1);
    }

    @Override
    public void mouseExited(final MouseEvent param0) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseExited(param0);
    }

    public void _mouseExited(final MouseEvent param1) {
        super.mouseExited(param1);
    }

    /**
     * The grid helpers pass the coordinate straight to the superclass and adjust nothing at this
     * layer.
     */
    public double _getGridX(final double paramDouble) {
        return super.getGridX(paramDouble);
    }

    public double _getGridY(final double paramDouble) {
        return super.getGridY(paramDouble);
    }

    public Graph2D _getGraph2D() {
        return (Graph2D) GraphBase.wrap(super.getGraph2D(), Graph2D.class);
    }

    /**
     * Takes an int and returns the superclass's double result; no scaling is done at this layer.
     */
    public double _translateX(final int paramInt) {
        return super.translateX(paramInt);
    }

    public double _translateY(final int paramInt) {
        return super.translateY(paramInt);
    }

    public void _setName(final String name) {
        super.setName(name);
    }

    public String _getName() {
        return super.getName();
    }

    /**
     * The two _getHitInfo overloads differ only in whether the location comes from a MouseEvent or
     * from explicit coordinates. Both wrap the inner result as HitInfo.
     */
    public HitInfo _getHitInfo(final MouseEvent param1) {
        return (HitInfo) GraphBase.wrap(super.getHitInfo(param1), HitInfo.class);
    }

    public HitInfo _getHitInfo(final double x, final double y) {
        return (HitInfo) GraphBase.wrap(super.getHitInfo(x, y), HitInfo.class);
    }

    public HitInfo _getLastHitInfo() {
        return (HitInfo) GraphBase.wrap(super.getLastHitInfo(), HitInfo.class);
    }

    /**
     * Stores the last hit info after unwrapping it to HitInfoDelegate, the inner type that
     * _getLastHitInfo wraps again.
     */
    public void _setLastHitInfo(final HitInfo hitInfo) {
        super.setLastHitInfo((HitInfoDelegate) GraphBase.unwrap(hitInfo, HitInfoDelegate.class));
    }

    /**
     * Right and middle button callbacks, shifted or not, follow the same forwarding pattern as the
     * left-button ones. Each is paired with an underscore method for the superclass version.
     */
    @Override
    public void mouseShiftPressedRight(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseShiftPressedRight(x, y);
    }

    public void _mouseShiftPressedRight(final double x, final double y) {
        super.mouseShiftPressedRight(x, y);
    }

    @Override
    public void mouseShiftPressedMiddle(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseShiftPressedMiddle(x, y);
    }

    public void _mouseShiftPressedMiddle(final double x, final double y) {
        super.mouseShiftPressedMiddle(x, y);
    }

    @Override
    public void mousePressedMiddle(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mousePressedMiddle(x, y);
    }

    public void _mousePressedMiddle(final double x, final double y) {
        super.mousePressedMiddle(x, y);
    }

    @Override
    public void mousePressedRight(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mousePressedRight(x, y);
    }

    public void _mousePressedRight(final double x, final double y) {
        super.mousePressedRight(x, y);
    }

    /**
     * This coordinate form of mouseReleased is forwarded separately from the MouseEvent form
     * above.
     */
    @Override
    public void mouseReleased(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseReleased(x, y);
    }

    public void _mouseReleased(final double x, final double y) {
        super.mouseReleased(x, y);
    }

    @Override
    public void mouseShiftReleasedRight(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseShiftReleasedRight(x, y);
    }

    public void _mouseShiftReleasedRight(final double x, final double y) {
        super.mouseShiftReleasedRight(x, y);
    }

    @Override
    public void mouseReleasedMiddle(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseReleasedMiddle(x, y);
    }

    public void _mouseReleasedMiddle(final double x, final double y) {
        super.mouseReleasedMiddle(x, y);
    }

    @Override
    public void mouseShiftReleasedMiddle(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseShiftReleasedMiddle(x, y);
    }

    public void _mouseShiftReleasedMiddle(final double x, final double y) {
        super.mouseShiftReleasedMiddle(x, y);
    }

    @Override
    public void mouseDraggedMiddle(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseDraggedMiddle(x, y);
    }

    public void _mouseDraggedMiddle(final double x, final double y) {
        super.mouseDraggedMiddle(x, y);
    }

    @Override
    public void mouseClicked(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseClicked(x, y);
    }

    public void _mouseClicked(final double x, final double y) {
        super.mouseClicked(x, y);
    }

    @Override
    public void mouseMoved(final double x, final double y) {
        if (this.peer == null) this.peer = (MoveSelectionMode)GraphBase._currentPeer;
        this.peer.mouseMoved(x, y);
    }

    public void _mouseMoved(final double x, final double y) {
        super.mouseMoved(x, y);
    }

    /**
     * Modifier checks and mask accessors pass the MouseEvent and the int mask through unchanged,
     * with no peer involvement.
     */
    public boolean _isModifierPressed(final MouseEvent mouseEvent) {
        return super.isModifierPressed(mouseEvent);
    }

    public int _getModifierMask() {
        return super.getModifierMask();
    }

    public void _setModifierMask(final int modifierMask) {
        super.setModifierMask(modifierMask);
    }

    /**
     * The last-event getters return the superclass's MouseEvent references as they are. MouseEvent
     * is an AWT type used by both layers, so no wrap is applied.
     */
    public MouseEvent _getLastPressEvent() {
        return super.getLastPressEvent();
    }

    public MouseEvent _getLastDragEvent() {
        return super.getLastDragEvent();
    }

    public MouseEvent _getLastMoveEvent() {
        return super.getLastMoveEvent();
    }

    public MouseEvent _getLastReleaseEvent() {
        return super.getLastReleaseEvent();
    }

    public MouseEvent _getLastClickEvent() {
        return super.getLastClickEvent();
    }
}
