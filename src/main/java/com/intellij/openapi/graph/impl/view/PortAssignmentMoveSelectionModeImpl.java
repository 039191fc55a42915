/*
 * Adapts PortAssignmentMoveSelectionModeBase to the public PortAssignmentMoveSelectionMode API by
 * forwarding each call. Graph objects cross the boundary one way each: arguments are unwrapped
 * with GraphBase.unwrap into implementation types, and results are wrapped with GraphBase.wrap
 * into public types. Primitives, strings and AWT events pass through unchanged. The mouse and
 * grouping hooks come in pairs: a plain-named override that hands the call to peerMode, and an
 * underscored twin that runs the superclass version, which gives a route to the base behaviour
 * that does not loop back through the peer. The only state of its own is peerMode, which each
 * forwarding hook fills lazily before use.
 */
package com.intellij.openapi.graph.impl.view;

import api.Edge2;
import api.Node2;
import api.ObjectSource;
import app.layout.PortConstraintCore;
import app.navigation.PortAssignmentMoveSelectionModeBase;
import app.navigation.ModeContext;
import app.navigation.InnerViewMode;
import app.navigation.DrawableDelegate;
import app.navigation.HitInfoDelegate;
import app.navigation.CanvasView;
import app.navigation.InnerMoveSnapContext;

import com.intellij.openapi.graph.PeerWrapper;
import com.intellij.openapi.graph.base.DataMap;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.base.NodeList;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.PortConstraint;
import com.intellij.openapi.graph.view.Bend;
import com.intellij.openapi.graph.view.BendList;
import com.intellij.openapi.graph.view.Drawable;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.graph.view.HitInfo;
import com.intellij.openapi.graph.view.MoveSnapContext;
import com.intellij.openapi.graph.view.PortAssignmentMoveSelectionMode;
import com.intellij.openapi.graph.view.ViewMode;
import com.intellij.openapi.graph.view.hierarchy.HierarchyManager;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;

/**
 * Adapter between the public PortAssignmentMoveSelectionMode API and the implementation base class
 * PortAssignmentMoveSelectionModeBase. Each public-facing call unwraps its graph arguments to the implementation types, calls the
 * matching method on PortAssignmentMoveSelectionModeBase, and wraps the result back with GraphBase.wrap. Underscored methods call
 * the base behaviour directly. The mouse and grouping hooks with plain names forward to peerMode
 * first, so that overrides in the peer get the event.
 */
public class PortAssignmentMoveSelectionModeImpl extends PortAssignmentMoveSelectionModeBase implements PortAssignmentMoveSelectionMode.PortAssignmentMoveSelectionModePeer, PeerWrapper
{
  /**
   * Set by the constructors. It can still be null when the PortAssignmentMoveSelectionModeBase constructor itself calls one of the
   * overridden hooks before the assignment runs. Every hook therefore falls back to
   * GraphBase._currentPeer.
   */
  private PortAssignmentMoveSelectionMode peerMode;

  /**
   * Returns peerMode as stored, with no lazy fallback, so a call made while the superclass
   * constructor is still running can return null.
   */
  public Object _getPeer()
  {
    return peerMode;
  }

  /**
   * The two ObjectSource values go straight to the superclass constructor, in the same positions
   * as spc and tpc in the constructor below.
   */
  public PortAssignmentMoveSelectionModeImpl(PortAssignmentMoveSelectionMode mode, ObjectSource obj1, ObjectSource obj2) {
    super(obj1, obj2);
    this.peerMode = mode;
  }

  /**
   * Same as the other constructor, but also takes a ModeContext object, which is passed first to PortAssignmentMoveSelectionModeBase.
   */
  public PortAssignmentMoveSelectionModeImpl(PortAssignmentMoveSelectionMode mode, ModeContext cnt, ObjectSource spc, ObjectSource tpc)
  {
    super(cnt, spc, tpc);
    this.peerMode = mode;
  }

  /**
   * All four coordinates go to the superclass unchanged; none of them is a graph object, so
   * nothing is unwrapped.
   */
  public void _selectionMovedAction(double px, double py, double tx, double ty)
  {
    super.selectionMovedAction(px, py, tx, ty);
  }

  /**
   * The public Edge is unwrapped to Edge2 before the superclass sees it.
   */
  public void _portConstraintsUpdated(Edge e)
  {
    super.portConstraintsUpdated((Edge2)GraphBase.unwrap(e, Edge2.class));
  }

  public void _selectionOnMove(double px, double py, double tx, double ty)
  {
    super.selectionOnMove(px, py, tx, ty);
  }

  /**
   * Each Bend-taking method here unwraps the public Bend to app.navigation.Bend, the type the
   * superclass methods take; the source and target checks differ only in which superclass method
   * they call.
   */
  public boolean _isSourceBend(Bend b)
  {
    return super.isSourceBend((app.navigation.Bend)GraphBase.unwrap(b, app.navigation.Bend.class)); } 
  public boolean _isTargetBend(Bend b) { return super.isTargetBend((app.navigation.Bend)GraphBase.unwrap(b, app.navigation.Bend.class)); } 
  /**
   * The superclass result is wrapped as a public Drawable; _destroyDrawable and _updateDrawable
   * accept such a Drawable back and unwrap it to DrawableDelegate.
   */
  public Drawable _createHintDrawable(Bend b) {
    return (Drawable)GraphBase.wrap(super.createHintDrawable((app.navigation.Bend)GraphBase.unwrap(b, app.navigation.Bend.class)), Drawable.class); } 
  public void _destroyDrawable(Drawable topDrawable) {
    super.destroyDrawable((DrawableDelegate)GraphBase.unwrap(topDrawable, DrawableDelegate.class)); } 
  public PortConstraint _getPortConstraint(Bend b, boolean source) {
    return (PortConstraint)GraphBase.wrap(super.getPortConstraint((app.navigation.Bend)GraphBase.unwrap(b, app.navigation.Bend.class), source), PortConstraint.class); } 
  /**
   * Both arguments are unwrapped, the Drawable to DrawableDelegate and the Bend to
   * app.navigation.Bend, and the superclass result is wrapped as a public Drawable.
   */
  public Drawable _updateDrawable(Drawable topDrawable, Bend b) {
    return (Drawable)GraphBase.wrap(super.updateDrawable((DrawableDelegate)GraphBase.unwrap(topDrawable, DrawableDelegate.class), (app.navigation.Bend)GraphBase.unwrap(b, app.navigation.Bend.class)), Drawable.class); } 
  /**
   * The whole array is wrapped in one call, with PortConstraint[].class as the target type, rather
   * than element by element here.
   */
  public PortConstraint[] _getValidPortConstraints(Edge edge, boolean source) {
    return (PortConstraint[])GraphBase.wrap(super.getValidPortConstraints((Edge2)GraphBase.unwrap(edge, Edge2.class), source), PortConstraint[].class); } 
  /**
   * Three graph arguments are unwrapped, to PortConstraintCore, Node2 and Edge2; the two flags
   * atSource and isCircle pass through as is.
   */
  public Drawable _createPortConstraintDrawable(PortConstraint pc, Node node, Edge edge, boolean atSource, boolean isCircle) {
    return (Drawable)GraphBase.wrap(super.createPortConstraintDrawable((PortConstraintCore)GraphBase.unwrap(pc, PortConstraintCore.class), (Node2)GraphBase.unwrap(node, Node2.class), (Edge2)GraphBase.unwrap(edge, Edge2.class), atSource, isCircle), Drawable.class); } 
  public boolean _isPortReassignmentAllowed(Edge edge, boolean reassignAtSource) {
    return super.isPortReassignmentAllowed((Edge2)GraphBase.unwrap(edge, Edge2.class), reassignAtSource); } 
  /**
   * The getter wraps the superclass ObjectSource as a DataMap, and _setSpc unwraps a DataMap back
   * to ObjectSource; _getTpc and _setTpc do the same for the other end.
   */
  public DataMap _getSpc() {
    return (DataMap)GraphBase.wrap(super.getSpc(), DataMap.class); } 
  public void _setSpc(DataMap spc) {
    super.setSpc((ObjectSource)GraphBase.unwrap(spc, ObjectSource.class)); } 
  public DataMap _getTpc() {
    return (DataMap)GraphBase.wrap(super.getTpc(), DataMap.class); } 
  public void _setTpc(DataMap tpc) {
    super.setTpc((ObjectSource)GraphBase.unwrap(tpc, ObjectSource.class)); } 
  /**
   * The plain settings from here to _setRemovingInnerBends are primitives and go to the superclass
   * unchanged.
   */
  public float _getMaxDistance() {
    return super.getMaxDistance(); } 
  public void _setMaxDistance(float distance) {
    super.setMaxDistance(distance); } 
  public boolean _isDirectedArrows() {
    return super.isDirectedArrows(); } 
  public void _setDirectedArrows(boolean direction) {
    super.setDirectedArrows(direction); } 
  public boolean _isRemovingInnerBends() {
    return super.isRemovingInnerBends(); } 
  public void _setRemovingInnerBends(boolean b) {
    super.setRemovingInnerBends(b); } 
  /**
   * The copy flag is passed on as given.
   */
  public void _activate(boolean copy) {
    super.activate(copy); } 
  /**
   * The modifier is an int mask passed as is; _isDisableSnappingModifierPressed hands the raw
   * MouseEvent to the superclass check.
   */
  public int _getDisableSnappingModifier() {
    return super.getDisableSnappingModifier(); } 
  public void _setDisableSnappingModifier(int modifier) {
    super.setDisableSnappingModifier(modifier); } 
  public boolean _isDisableSnappingModifierPressed(MouseEvent e) {
    return super.isDisableSnappingModifierPressed(e); } 
  /**
   * The public MoveSnapContext and the implementation InnerMoveSnapContext are converted in both
   * directions here, and the result of _createSnapContext is wrapped the same way.
   */
  public MoveSnapContext _getSnapContext() {
    return (MoveSnapContext)GraphBase.wrap(super.getSnapContext(), MoveSnapContext.class); } 
  public void _setSnapContext(MoveSnapContext snapContext) {
    super.setSnapContext((InnerMoveSnapContext)GraphBase.unwrap(snapContext, InnerMoveSnapContext.class)); } 
  public MoveSnapContext _createSnapContext() {
    return (MoveSnapContext)GraphBase.wrap(super.createSnapContext(), MoveSnapContext.class); } 
  public boolean _isSnappingEnabled() {
    return super.isSnappingEnabled(); } 
  public void _setSnappingEnabled(boolean snapping) {
    super.setSnappingEnabled(snapping); }

  public void mouseShiftPressedLeft(double x, double y) {
    // Lazy fallback for calls that arrive while PortAssignmentMoveSelectionModeBase is still being constructed, when peerMode has
    // not yet been assigned. If _currentPeer is not a PortAssignmentMoveSelectionMode, the cast
    // throws ClassCastException.
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    // This override does not call super; within this class the superclass version is reached only
    // through _mouseShiftPressedLeft, and the same holds for every forwarding hook below.
    peerMode.mouseShiftPressedLeft(x, y);
  }

  /**
   * Bypasses the forwarding override above and runs the superclass handler directly.
   */
  public void _mouseShiftPressedLeft(double x, double y) { super.mouseShiftPressedLeft(x, y); }

  public void mousePressedLeft(double x, double y) {
    // Same lazy fallback as in mouseShiftPressedLeft, repeated in each hook because any of them
    // may be the first one called.
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mousePressedLeft(x, y);
  }
  public void _mousePressedLeft(double x, double y) {
    super.mousePressedLeft(x, y);
  }

  public void mouseShiftReleasedLeft(double x, double y) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseShiftReleasedLeft(x, y);
  }

  public void _mouseShiftReleasedLeft(double x, double y) { super.mouseShiftReleasedLeft(x, y); }

  public void mouseReleasedLeft(double x, double y) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseReleasedLeft(x, y);
  }

  public void _mouseReleasedLeft(double x, double y) { super.mouseReleasedLeft(x, y); }

  /**
   * Calls the superclass directly; this class has no plain-named override of reactivateParent that
   * would route through the peer.
   */
  public void _reactivateParent() { super.reactivateParent(); }



  public void mouseDraggedLeft(double x, double y) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseDraggedLeft(x, y);
  }
  public void _mouseDraggedLeft(double x, double y) {
    super.mouseDraggedLeft(x, y);
  }

  /**
   * The start coordinates go straight to the superclass; this class has no peer-forwarding
   * override for selectionMoveStarted.
   */
  public void _selectionMoveStarted(double x, double y) { super.selectionMoveStarted(x, y); }

  /**
   * Both lists come back from the superclass and are wrapped into the public NodeList and BendList
   * types.
   */
  public NodeList _getNodesToBeMoved() {
    return (NodeList)GraphBase.wrap(super.getNodesToBeMoved(), NodeList.class); } 
  public BendList _getBendsToBeMoved() {
    return (BendList)GraphBase.wrap(super.getBendsToBeMoved(), BendList.class); } 
  /**
   * The edge is unwrapped to Edge2, and the boolean answer is returned unchanged.
   */
  public boolean _isOrthogonalRouting(Edge edge) {
    return super.isOrthogonalRouting((Edge2)GraphBase.unwrap(edge, Edge2.class)); } 
  public void _cancelEditing() {
    super.cancelEditing(); } 
  /**
   * Unlike the void hooks, this one returns a value, so the caller gets the peer's drop target
   * after unwrapping, not the superclass one.
   */
  public Object getGroupingDropTarget(double px, double py) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    // The peer's result is unwrapped before it is returned, while _getGroupingDropTarget wraps the
    // base result. The two directions have to stay paired, so that the peer sees wrapped objects
    // and PortAssignmentMoveSelectionModeBase sees raw ones.
    return (Object)GraphBase.unwrap(peerMode.getGroupingDropTarget(px, py), Object.class);
  }

  public Object _getGroupingDropTarget(double px, double py) { return (Object)GraphBase.wrap(super.getGroupingDropTarget(px, py), Object.class); } 
  /**
   * The hit info at the drop point comes from the superclass and is wrapped as a public HitInfo.
   */
  public HitInfo _createDropTargetHitInfo(double px, double py) {
    return (HitInfo)GraphBase.wrap(super.createDropTargetHitInfo(px, py), HitInfo.class); } 
  public HierarchyManager _getHierarchyManager() {
    return (HierarchyManager)GraphBase.wrap(super.getHierarchyManager(), HierarchyManager.class); } 
  /**
   * Returns the peer's byte policy; the superclass value is read only through
   * _getGroupBoundsPolicy.
   */
  public byte getGroupBoundsPolicy() {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    return peerMode.getGroupBoundsPolicy();
  }

  public byte _getGroupBoundsPolicy() { return super.getGroupBoundsPolicy(); } 
  /**
   * This override stores nothing itself; within this class only _setGroupBoundsPolicy writes the
   * superclass value.
   */
  public void setGroupBoundsPolicy(byte groupBoundsPolicy) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.setGroupBoundsPolicy(groupBoundsPolicy);
  }

  public void _setGroupBoundsPolicy(byte groupBoundsPolicy) { super.setGroupBoundsPolicy(groupBoundsPolicy); } 
  /**
   * Read from the peer, like getGroupBoundsPolicy; _isGroupReassignmentEnabled gives the
   * superclass flag.
   */
  public boolean isGroupReassignmentEnabled() {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    return peerMode.isGroupReassignmentEnabled();
  }

  public boolean _isGroupReassignmentEnabled() { return super.isGroupReassignmentEnabled(); } 
  public void setGroupReassignmentEnabled(boolean enabled) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.setGroupReassignmentEnabled(enabled);
  }

  public void _setGroupReassignmentEnabled(boolean enabled) { super.setGroupReassignmentEnabled(enabled); }

  /**
   * Overload that takes the raw AWT event; the coordinate overload mouseReleased(double, double)
   * further down is forwarded separately.
   */
  public void mouseReleased(MouseEvent e) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseReleased(e);
  }

  public void _mouseReleased(MouseEvent e) {
    super.mouseReleased(e);
  }

    public void mouseReleasedRight(double x, double y) {
    if (peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseReleasedRight(x, y);
  }

  public void _mouseReleasedRight(double x, double y) {
    super.mouseReleasedRight(x, y);
  }

  /**
   * Right-button drag, forwarded to the peer in the same way as the left-button hooks.
   */
  public void mouseDraggedRight(double x, double y) {
    if (peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseDraggedRight(x, y);
  }

  public void _mouseDraggedRight(double x, double y) {
    super.mouseDraggedRight(x, y);
  }

  /**
   * The listener methods go straight to the superclass; listeners and property names are plain
   * Java types, so nothing is wrapped.
   */
  public void _addPropertyChangeListener(PropertyChangeListener listener) {
    super.addPropertyChangeListener(listener);  } 
  public void _addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    super.addPropertyChangeListener(propertyName, listener); } 
  public void _removePropertyChangeListener(PropertyChangeListener listener) {
    super.removePropertyChangeListener(listener); } 
  public void _removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    super.removePropertyChangeListener(propertyName, listener); } 
  /**
   * The three firePropertyChange overloads stay separate, so boolean and int values reach the
   * matching superclass overload as primitives instead of being boxed for the Object version.
   */
  public void _firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue); } 
  public void _firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue); } 
  public void _firePropertyChange(String propertyName, int oldValue, int newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue); } 
  public boolean _isEditing() {
    return super.isEditing(); } 
  public void _setEditing(boolean isEditing) {
    super.setEditing(isEditing); } 
  /**
   * The public view is unwrapped to CanvasView before it is handed to the superclass.
   */
  public void _setActiveView(Graph2DView view) {
    super.setActiveView((CanvasView)GraphBase.unwrap(view, CanvasView.class)); } 
  public boolean _isActive() {
    return super.isActive(); } 
  public void _setGridMode(boolean mode) {
    super.setGridMode(mode); } 
  public boolean _isGridMode() {
    return super.isGridMode(); } 
  public void _setGrabFocusEnabled(boolean grabFocusEnabled) {
    super.setGrabFocusEnabled(grabFocusEnabled); } 
  public boolean _isGrabFocusEnabled() {
    return super.isGrabFocusEnabled(); } 
  /**
   * Only the mode is unwrapped, to InnerViewMode; the three MouseEvents are AWT objects and pass
   * through as given.
   */
  public void _setChild(ViewMode oldChildMode, MouseEvent move, MouseEvent p, MouseEvent r) {
    super.setChild((InnerViewMode)GraphBase.unwrap(oldChildMode, InnerViewMode.class), move, p, r); } 
  /**
   * Same as the four-argument form, but with two events.
   */
  public void _setChild(ViewMode newChildMode, MouseEvent e1, MouseEvent e2) {
    super.setChild((InnerViewMode)GraphBase.unwrap(newChildMode, InnerViewMode.class), e1, e2); } 
  public void _init() {
    super.init(); } 
  /**
   * Parent and child modes are unwrapped to InnerViewMode on the way in and wrapped as ViewMode on
   * the way out.
   */
  public void _setParent(ViewMode parentMode) {
    super.setParent((InnerViewMode)GraphBase.unwrap(parentMode, InnerViewMode.class)); } 
  public ViewMode _getParent() {
    return (ViewMode)GraphBase.wrap(super.getParent(), ViewMode.class); } 
  public ViewMode _getChild() {
    return (ViewMode)GraphBase.wrap(super.getChild(), ViewMode.class); } 
  /**
   * The raw AWT mouse events from mousePressed to mouseExited follow the same pattern as the
   * coordinate hooks: forward to the peer, with an underscored twin that calls the superclass.
   */
  public void mousePressed(MouseEvent e) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mousePressed(e);
  }
  public void _mousePressed(MouseEvent e) {
    super.mousePressed(e);
  }
  public void mouseClicked(MouseEvent e) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseClicked(e);
  }
  public void _mouseClicked(MouseEvent e) {
    super.mouseClicked(e);
  }
  public void mouseDragged(MouseEvent e) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseDragged(e);
  }
  public void _mouseDragged(MouseEvent e) {
    super.mouseDragged(e);
  }
  public void mouseMoved(MouseEvent e) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseMoved(e);
  }
  public void _mouseMoved(MouseEvent e) {
    super.mouseMoved(e);
  }
  public void mouseEntered(MouseEvent e) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseEntered(e);
  }
  public void _mouseEntered(MouseEvent e) {
    super.mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseExited(e);
  }
  public void _mouseExited(MouseEvent e) {
    super.mouseExited(e);
  }
  /**
   * Grid values come from the superclass, with one method per axis, each taking a single
   * coordinate.
   */
  public double _getGridX(double x) {
    return super.getGridX(x); } 
  public double _getGridY(double y) {
    return super.getGridY(y); } 
  /**
   * The superclass graph is wrapped as a public Graph2D.
   */
  public Graph2D _getGraph2D() {
    return (Graph2D)GraphBase.wrap(super.getGraph2D(), Graph2D.class); } 
  /**
   * Takes an int coordinate and returns the superclass double result unchanged.
   */
  public double _translateX(int x) {
    return super.translateX(x); } 
  public double _translateY(int y) {
    return super.translateY(y); } 
  public void _setName(String name) {
    super.setName(name); } 
  public String _getName() {
    return super.getName(); } 
  /**
   * Both _getHitInfo overloads wrap the superclass result as HitInfo; one takes a MouseEvent, the
   * other plain coordinates cx and cy.
   */
  public HitInfo _getHitInfo(MouseEvent e) {
    return (HitInfo)GraphBase.wrap(super.getHitInfo(e), HitInfo.class); } 
  public HitInfo _getHitInfo(double cx, double cy) {
    return (HitInfo)GraphBase.wrap(super.getHitInfo(cx, cy), HitInfo.class); } 
  public HitInfo _getLastHitInfo() {
    return (HitInfo)GraphBase.wrap(super.getLastHitInfo(), HitInfo.class); } 
  /**
   * Unwraps to HitInfoDelegate, the type the superclass setter takes.
   */
  public void _setLastHitInfo(HitInfo hitInfo) {
    super.setLastHitInfo((HitInfoDelegate)GraphBase.unwrap(hitInfo, HitInfoDelegate.class)); }

  /**
   * The shift and middle-button variants below forward to the peer in the same way, each with an
   * underscored twin that calls the superclass.
   */
  public void mouseShiftPressedRight(double x, double y) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseShiftPressedRight(x, y);
  }

  public void _mouseShiftPressedRight(double x, double y) { super.mouseShiftPressedRight(x, y); }

  public void mouseShiftPressedMiddle(double x, double y) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseShiftPressedMiddle(x, y);
  }

  public void _mouseShiftPressedMiddle(double x, double y) { super.mouseShiftPressedMiddle(x, y); }

  public void mousePressedMiddle(double x, double y) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mousePressedMiddle(x, y);
  }

  public void _mousePressedMiddle(double x, double y) { super.mousePressedMiddle(x, y); }

  public void mousePressedRight(double x, double y) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mousePressedRight(x, y);
  }

  public void _mousePressedRight(double x, double y) { super.mousePressedRight(x, y); }

  /**
   * Coordinate overload of mouseReleased, separate from mouseReleased(MouseEvent) above; each has
   * its own peer call and its own underscored twin.
   */
  public void mouseReleased(double x, double y) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseReleased(x, y);
  }

  public void _mouseReleased(double x, double y) { super.mouseReleased(x, y); }

  public void mouseShiftReleasedRight(double x, double y) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseShiftReleasedRight(x, y);
  }

  public void _mouseShiftReleasedRight(double x, double y) { super.mouseShiftReleasedRight(x, y); }

  public void mouseReleasedMiddle(double x, double y) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseReleasedMiddle(x, y);
  }

  public void _mouseReleasedMiddle(double x, double y) { super.mouseReleasedMiddle(x, y); }

  public void mouseShiftReleasedMiddle(double x, double y) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseShiftReleasedMiddle(x, y);
  }

  public void _mouseShiftReleasedMiddle(double x, double y) { super.mouseShiftReleasedMiddle(x, y); }

  public void mouseDraggedMiddle(double x, double y) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseDraggedMiddle(x, y);
  }

  public void _mouseDraggedMiddle(double x, double y) { super.mouseDraggedMiddle(x, y); }

  /**
   * mouseClicked and mouseMoved also exist as MouseEvent overloads; these coordinate versions are
   * forwarded on their own.
   */
  public void mouseClicked(double x, double y) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseClicked(x, y);
  }

  public void _mouseClicked(double x, double y) { super.mouseClicked(x, y); }

  public void mouseMoved(double x, double y) {
    if(peerMode == null) peerMode = (PortAssignmentMoveSelectionMode) GraphBase._currentPeer;
    peerMode.mouseMoved(x, y);
  }

  public void _mouseMoved(double x, double y) { super.mouseMoved(x, y); }

  /**
   * The event goes to the superclass test unchanged; _getModifierMask and _setModifierMask read
   * and write the int mask directly.
   */
  public boolean _isModifierPressed(MouseEvent e) {
    return super.isModifierPressed(e); } 
  public int _getModifierMask() {
    return super.getModifierMask(); } 
  public void _setModifierMask(int modifierMask) {
    super.setModifierMask(modifierMask); } 
  /**
   * The recorded events are returned as the superclass gives them; MouseEvent is an AWT type, so
   * no wrapping applies.
   */
  public MouseEvent _getLastPressEvent() {
    return super.getLastPressEvent(); } 
  public MouseEvent _getLastDragEvent() {
    return super.getLastDragEvent(); } 
  public MouseEvent _getLastMoveEvent() {
    return super.getLastMoveEvent(); } 
  public MouseEvent _getLastReleaseEvent() {
    return super.getLastReleaseEvent(); } 
  /**
   * Last of the recorded-event getters, also returned without wrapping.
   */
  public MouseEvent _getLastClickEvent() {
    return super.getLastClickEvent();
  }
}
