/*
 * Adapts the area-zoom navigation mode to the graph view API by serving as the peer behind an
 * AreaZoomMode wrapper. Mouse event overrides, in both MouseEvent and coordinate form, do not
 * handle the event here; they hand it to the AreaZoomMode peer. Each such override has an
 * underscore twin that calls the base class directly, which is the only way outside code can reach
 * behavior the override replaces. All other underscore methods pass straight to AreaZoomModeBase,
 * converting API-level types (Graph2DView, ViewMode, HitInfo, Graph2D) to base types with
 * GraphBase.unwrap on the way in and back with GraphBase.wrap on the way out.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.AreaZoomModeBase;
import app.navigation.CanvasView;
import app.navigation.HitInfoDelegate;
import app.navigation.InnerViewMode;

import com.intellij.openapi.graph.PeerWrapper;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.AreaZoomMode;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.graph.view.HitInfo;
import com.intellij.openapi.graph.view.ViewMode;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

/**
 * Serves two roles: AreaZoomModePeer supplies the underscore methods, and PeerWrapper exposes the
 * AreaZoomMode that receives forwarded events.
 */
public class AreaZoomModeImpl extends AreaZoomModeBase implements AreaZoomMode.AreaZoomModePeer, PeerWrapper {

  // taken from GraphBase._currentPeer when an event arrives while still unset
  private AreaZoomMode peer;


  /**
   * Returns the field as it stands, so it is null if the constructor got null and no forwarded
   * event has run yet.
   */
  @Override
  public Object _getPeer() {
    return peer;
  }


  /**
   * A null peer is allowed here; it is then resolved lazily by the first mouse override that runs.
   */
  public AreaZoomModeImpl(AreaZoomMode peer) {
    this.peer = peer;
  }

  //
  // delegator -> base
  //

  public void _selectionBoxAction(java.awt.Rectangle a, boolean b) {
    super.selectionBoxAction(a, b);
  }

  public void _activate(boolean a) {
    super.activate(a);
  }

  public void _selectionBoxAction(java.awt.geom.Rectangle2D.Double a, boolean b) {
    super.selectionBoxAction(a, b);
  }

  public void _focusView(double a, java.awt.geom.Point2D b) {
    super.focusView(a, b);
  }

  public void _focusView(double a, java.awt.geom.Point2D b, boolean c) {
    super.focusView(a, b, c);
  }

  public Cursor _getCursor() {
    return super.getCursor();
  }

  public void _setCursor(Cursor a) {
    super.setCursor(a);
  }

  public void _setAnimatedZoomEnabled(boolean a) {
    super.setAnimatedZoomEnabled(a);
  }

  public boolean _isAnimatedZoomEnabled() {
    return super.isAnimatedZoomEnabled();
  }

  /**
   * Forwards to the peer instead of the base; the base behavior is reached only through
   * _mousePressedLeft. If both the field and GraphBase._currentPeer are null, the call throws
   * NullPointerException, and a _currentPeer that is not an AreaZoomMode throws
   * ClassCastException.
   */
  @Override
  public void mousePressedLeft(double x, double y) {
    // The lookup happens once: after the field is set, later events keep using that peer even if
    // GraphBase._currentPeer changes.
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mousePressedLeft(x, y);
  }

  /**
   * Runs the base press handling that the overriding mousePressedLeft skips.
   */
  public void _mousePressedLeft(double a, double b) {

    super.mousePressedLeft(a, b);

  }

  /**
   * Same resolve-then-forward pattern as mousePressedLeft, for a left press with Shift held.
   */
  @Override
  public void mouseShiftPressedLeft(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseShiftPressedLeft(x, y);
  }

  /**
   * Base-class entry point for the shift-left press that the override bypasses.
   */
  public void _mouseShiftPressedLeft(double a, double b) {

    super.mouseShiftPressedLeft(a, b);

  }

  /**
   * Drag with the left button; the peer decides what to do, possibly calling _mouseDraggedLeft to
   * get the base behavior.
   */
  @Override
  public void mouseDraggedLeft(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseDraggedLeft(x, y);
  }

  public void _mouseDraggedLeft(double a, double b) {

    super.mouseDraggedLeft(a, b);

  }

  /**
   * Every left-release goes to the peer first; base handling runs only via _mouseReleasedLeft.
   */
  @Override
  public void mouseReleasedLeft(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseReleasedLeft(x, y);
  }

  public void _mouseReleasedLeft(double a, double b) {

    super.mouseReleasedLeft(a, b);

  }

  @Override
  public void mouseShiftReleasedLeft(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseShiftReleasedLeft(x, y);
  }

  public void _mouseShiftReleasedLeft(double a, double b) {

    super.mouseShiftReleasedLeft(a, b);

  }

  @Override
  public void mouseReleasedRight(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseReleasedRight(x, y);
  }

  public void _mouseReleasedRight(double a, double b) {

    super.mouseReleasedRight(a, b);

  }

  /**
   * Returns the base result unchanged; no wrapping is needed because Rectangle2D.Double is an AWT
   * type.
   */
  public java.awt.geom.Rectangle2D.Double _updateDoubleSelectionBox(double a, double b) {
    return super.updateDoubleSelectionBox(a, b);
  }

  public void _addPropertyChangeListener(java.beans.PropertyChangeListener a) {
    super.addPropertyChangeListener(a);
  }

  public void _addPropertyChangeListener(String a, java.beans.PropertyChangeListener b) {
    super.addPropertyChangeListener(a, b);
  }

  public void _removePropertyChangeListener(java.beans.PropertyChangeListener a) {
    super.removePropertyChangeListener(a);
  }

  public void _removePropertyChangeListener(String a, java.beans.PropertyChangeListener b) {
    super.removePropertyChangeListener(a, b);
  }

  public void _firePropertyChange(String a, Object b, Object c) {
    super.firePropertyChange(a, b, c);
  }

  public void _firePropertyChange(String a, boolean b, boolean c) {
    super.firePropertyChange(a, b, c);
  }

  public void _firePropertyChange(String a, int b, int c) {
    super.firePropertyChange(a, b, c);
  }

  public boolean _isEditing() {
    return super.isEditing();
  }

  public void _setEditing(boolean a) {
    super.setEditing(a);
  }

  public void _cancelEditing() {
    super.cancelEditing();
  }

  /**
   * The view must be unwrapped to the base CanvasView type before the base class can store it.
   */
  public void _setActiveView(Graph2DView a) {
    super.setActiveView((CanvasView) GraphBase.unwrap(a, CanvasView.class));
  }

  public boolean _isActive() {
    return super.isActive();
  }

  public void _setGridMode(boolean a) {
    super.setGridMode(a);
  }

  public boolean _isGridMode() {
    return super.isGridMode();
  }

  public void _setGrabFocusEnabled(boolean a) {
    super.setGrabFocusEnabled(a);
  }

  public boolean _isGrabFocusEnabled() {
    return super.isGrabFocusEnabled();
  }

  /**
   * Both setChild overloads unwrap the child ViewMode to InnerViewMode and pass the MouseEvents
   * through unchanged; they differ only in how many events they forward.
   */
  public void _setChild(ViewMode a, MouseEvent b, MouseEvent c) {
    super.setChild((InnerViewMode) GraphBase.unwrap(a, InnerViewMode.class), b, c);
  }

  public void _setChild(ViewMode a, MouseEvent b, MouseEvent c, MouseEvent d) {
    super.setChild((InnerViewMode) GraphBase.unwrap(a, InnerViewMode.class), b, c, d);
  }

  public void _init() {
    super.init();
  }

  public void _reactivateParent() {
    super.reactivateParent();
  }

  /**
   * The parent is stored in base form; _getParent converts it back with GraphBase.wrap.
   */
  public void _setParent(ViewMode a) {
    super.setParent((InnerViewMode) GraphBase.unwrap(a, InnerViewMode.class));
  }

  /**
   * Wraps whatever the base holds as parent, so callers always see the API-level ViewMode type.
   */
  public ViewMode _getParent() {
    return (ViewMode) GraphBase.wrap(super.getParent(), ViewMode.class);
  }

  public ViewMode _getChild() {
    return (ViewMode) GraphBase.wrap(super.getChild(), ViewMode.class);
  }

  /**
   * AWT MouseEvent overrides follow the same lazy peer resolution as the coordinate-based ones.
   */
  @Override
  public void mousePressed(MouseEvent e) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mousePressed(e);
  }

  public void _mousePressed(MouseEvent a) {

    super.mousePressed(a);

  }

  @Override
  public void mouseReleased(MouseEvent e) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseReleased(e);
  }

  public void _mouseReleased(MouseEvent a) {

    super.mouseReleased(a);

  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseClicked(e);
  }

  public void _mouseClicked(MouseEvent a) {

    super.mouseClicked(a);

  }

  @Override
  public void mouseDragged(MouseEvent e) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseDragged(e);
  }

  public void _mouseDragged(MouseEvent a) {

    super.mouseDragged(a);

  }

  @Override
  public void mouseMoved(MouseEvent e) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseMoved(e);
  }

  public void _mouseMoved(MouseEvent a) {

    super.mouseMoved(a);

  }

  @Override
  public void mouseEntered(MouseEvent e) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseEntered(e);
  }

  public void _mouseEntered(MouseEvent a) {

    super.mouseEntered(a);

  }

  @Override
  public void mouseExited(MouseEvent e) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseExited(e);
  }

  public void _mouseExited(MouseEvent a) {

    super.mouseExited(a);

  }

  public double _getGridX(double a) {
    return super.getGridX(a);
  }

  public double _getGridY(double a) {
    return super.getGridY(a);
  }

  /**
   * The base graph is wrapped back into the API-level Graph2D before it is returned.
   */
  public Graph2D _getGraph2D() {
    return (Graph2D) GraphBase.wrap(super.getGraph2D(), Graph2D.class);
  }

  public double _translateX(int a) {
    return super.translateX(a);
  }

  public double _translateY(int a) {
    return super.translateY(a);
  }

  public void _setName(String a) {
    super.setName(a);
  }

  public String _getName() {
    return super.getName();
  }

  /**
   * Hit testing is done by the base; only the result object is wrapped into a HitInfo.
   */
  public HitInfo _getHitInfo(MouseEvent a) {
    return (HitInfo) GraphBase.wrap(super.getHitInfo(a), HitInfo.class);
  }

  public HitInfo _getHitInfo(double a, double b) {
    return (HitInfo) GraphBase.wrap(super.getHitInfo(a, b), HitInfo.class);
  }

  public HitInfo _getLastHitInfo() {
    return (HitInfo) GraphBase.wrap(super.getLastHitInfo(), HitInfo.class);
  }

  /**
   * Unwraps the API HitInfo to the base HitInfoDelegate so the base keeps its own type;
   * _getLastHitInfo wraps it again.
   */
  public void _setLastHitInfo(HitInfo a) {
    super.setLastHitInfo((HitInfoDelegate) GraphBase.unwrap(a, HitInfoDelegate.class));
  }

  /**
   * Right, middle and shift variants below repeat the same forward-to-peer pattern, each with its
   * own underscore twin calling the base.
   */
  @Override
  public void mouseShiftPressedRight(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseShiftPressedRight(x, y);
  }

  public void _mouseShiftPressedRight(double a, double b) {

    super.mouseShiftPressedRight(a, b);

  }

  @Override
  public void mouseShiftPressedMiddle(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseShiftPressedMiddle(x, y);
  }

  public void _mouseShiftPressedMiddle(double a, double b) {

    super.mouseShiftPressedMiddle(a, b);

  }

  @Override
  public void mousePressedMiddle(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mousePressedMiddle(x, y);
  }

  public void _mousePressedMiddle(double a, double b) {

    super.mousePressedMiddle(a, b);

  }

  @Override
  public void mousePressedRight(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mousePressedRight(x, y);
  }

  public void _mousePressedRight(double a, double b) {

    super.mousePressedRight(a, b);

  }

  /**
   * Coordinate form of release, separate from mouseReleased(MouseEvent); both are overridden and
   * forwarded independently.
   */
  @Override
  public void mouseReleased(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseReleased(x, y);
  }

  public void _mouseReleased(double a, double b) {

    super.mouseReleased(a, b);

  }

  @Override
  public void mouseShiftReleasedRight(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseShiftReleasedRight(x, y);
  }

  public void _mouseShiftReleasedRight(double a, double b) {

    super.mouseShiftReleasedRight(a, b);

  }

  @Override
  public void mouseReleasedMiddle(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseReleasedMiddle(x, y);
  }

  public void _mouseReleasedMiddle(double a, double b) {

    super.mouseReleasedMiddle(a, b);

  }

  @Override
  public void mouseShiftReleasedMiddle(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseShiftReleasedMiddle(x, y);
  }

  public void _mouseShiftReleasedMiddle(double a, double b) {

    super.mouseShiftReleasedMiddle(a, b);

  }

  @Override
  public void mouseDraggedMiddle(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseDraggedMiddle(x, y);
  }

  public void _mouseDraggedMiddle(double a, double b) {

    super.mouseDraggedMiddle(a, b);

  }

  @Override
  public void mouseDraggedRight(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseDraggedRight(x, y);
  }

  public void _mouseDraggedRight(double a, double b) {

    super.mouseDraggedRight(a, b);

  }

  /**
   * Coordinate-based click, forwarded like the other coordinate handlers.
   */
  @Override
  public void mouseClicked(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseClicked(x, y);
  }

  public void _mouseClicked(double a, double b) {

    super.mouseClicked(a, b);

  }

  @Override
  public void mouseMoved(double x, double y) {
    if ( peer == null ) {
      peer = (AreaZoomMode) GraphBase._currentPeer;
    }
    peer.mouseMoved(x, y);
  }

  public void _mouseMoved(double a, double b) {

    super.mouseMoved(a, b);

  }

  /**
   * Modifier checks and mask access go straight to the base without touching the peer.
   */
  public boolean _isModifierPressed(MouseEvent a) {
    return super.isModifierPressed(a);
  }

  public int _getModifierMask() {
    return super.getModifierMask();
  }

  public void _setModifierMask(int a) {
    super.setModifierMask(a);
  }

  /**
   * The last-event getters return the base's stored AWT events as they are, with no wrapping.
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
