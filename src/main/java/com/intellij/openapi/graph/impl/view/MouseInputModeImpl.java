/*
 * Bridges a mouse-driven view mode between the public graph API and its implementation base class,
 * pairing each operation with a public API type and an implementation type. Plain-named mouse
 * callbacks, such as mousePressed or mouseDraggedLeft, do not run the inherited behaviour; they
 * forward to the MouseInputMode held in peer. Underscore-prefixed methods call the superclass
 * directly, converting arguments with GraphBase.unwrap and results with GraphBase.wrap. A peer
 * that wants the inherited handling must therefore call the underscore form. If it called the
 * plain form instead, the call would be forwarded straight back to it.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.CanvasView;
import app.navigation.HitInfoDelegate;
import app.navigation.Interaction;
import app.navigation.InnerViewMode;
import app.navigation.MouseInputModeBase;
import app.navigation.RealizedNode;

import com.intellij.openapi.graph.PeerWrapper;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.graph.view.HitInfo;
import com.intellij.openapi.graph.view.MouseInputEditor;
import com.intellij.openapi.graph.view.MouseInputEditorProvider;
import com.intellij.openapi.graph.view.MouseInputMode;
import com.intellij.openapi.graph.view.ViewMode;

import java.beans.PropertyChangeListener;

/**
 * Exposes two entry points per mouse callback: the override, which forwards to the peer, and the
 * underscore form, which reaches the superclass.
 */
public class MouseInputModeImpl extends MouseInputModeBase
  implements MouseInputMode.MouseInputModePeer, PeerWrapper
{

  /**
   * Not final: it can start as null and is filled in on the first forwarded mouse callback.
   */
  private MouseInputMode peer;

  /**
   * Returns the raw field, so it is null if the constructor got null and no mouse callback has run
   * yet.
   */
  public Object _getPeer() {
    return peer;
  }

  /**
   * A null peer is accepted here; the forwarding methods take it from GraphBase._currentPeer
   * later.
   */
  public MouseInputModeImpl(final MouseInputMode peer) {
    this.peer = peer;
  }



  /**
   * The search flags and the reactivate-parent flag are boolean settings passed straight to the
   * superclass, with no conversion.
   */
  public boolean _isDrawableSearchingEnabled()
  {
    return super.isDrawableSearchingEnabled() ;
  }

  public boolean _isReactivateParentOnEditingStopped()
  {
    return super.isReactivateParentOnEditingStopped() ;
  }

  public void _setReactivateParentOnEditingStopped(boolean b)
  {
    super.setReactivateParentOnEditingStopped(b) ;
  }

  public void _setDrawableSearchingEnabled(boolean b)
  {
    super.setDrawableSearchingEnabled(b) ;
  }

  public boolean _isNodeSearchingEnabled()
  {
    return super.isNodeSearchingEnabled() ;
  }

  public void _setNodeSearchingEnabled(boolean b)
  {
    super.setNodeSearchingEnabled(b) ;
  }

  public boolean _isEdgeSearchingEnabled()
  {
    return super.isEdgeSearchingEnabled() ;
  }

  public void _setEdgeSearchingEnabled(boolean b)
  {
    super.setEdgeSearchingEnabled(b) ;
  }

  /**
   * The API-side provider is converted with unwrap and cast to RealizedNode before registering, so
   * the superclass only ever stores implementation-side objects.
   */
  public void _addMouseInputEditorProvider(MouseInputEditorProvider provider)
  {
    super.addMouseInputEditorProvider((RealizedNode)GraphBase.unwrap(provider,RealizedNode.class)) ;
  }

  public void _removeMouseInputEditorProvider(MouseInputEditorProvider provider)
  {
    // Unwraps with the same call as the add method, so removal can match the object that was
    // registered.
    super.removeMouseInputEditorProvider((RealizedNode)GraphBase.unwrap(provider,RealizedNode.class)) ;
  }

  /**
   * The superclass returns an implementation-side editor; wrap converts it to the MouseInputEditor
   * interface before returning it.
   */
  public MouseInputEditor _getCurrentEditor()
  {
    return (MouseInputEditor)GraphBase.wrap(super.getCurrentEditor(),MouseInputEditor.class) ;
  }

  public void _stopEditing()
  {
    super.stopEditing() ;
  }

  /**
   * The editor is unwrapped to an Interaction, and the superclass's boolean result is returned
   * unchanged.
   */
  public boolean _startEditor(MouseInputEditor editor)
  {
    return super.startEditor((Interaction)GraphBase.unwrap(editor,Interaction.class)) ;
  }

  public void _editingStopped()
  {
    super.editingStopped() ;
  }


  /**
   * The same forwarding pattern is used by every plain mouse callback that takes a MouseEvent or x
   * and y coordinates. The override hands the event to the peer instead of running the inherited
   * code.
   */
  public void mousePressed(java.awt.event.MouseEvent event) {
    // Runs only while peer is null. It reads GraphBase._currentPeer once and keeps that value, so
    // later changes to _currentPeer have no effect on this instance.
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mousePressed(event) ;
  }
  /**
   * Calls super directly and skips the forwarding override above. This is the path for reaching
   * the base press handling without a loop.
   */
  public void _mousePressed(java.awt.event.MouseEvent event)
  {
    super.mousePressed(event) ;
  }

  public void _grabFocus()
  {
    super.grabFocus() ;
  }


  /**
   * Same as mousePressed: resolve the peer lazily, then forward.
   */
  public void mouseReleased(java.awt.event.MouseEvent event) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseReleased(event) ;
  }
  /**
   * Base release handling for the MouseEvent form. The double-coordinate overload further down is
   * a separate method.
   */
  public void _mouseReleased(java.awt.event.MouseEvent event)
  {
    super.mouseReleased(event) ;
  }


  public void mouseClicked(java.awt.event.MouseEvent event) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseClicked(event) ;
  }
  public void _mouseClicked(java.awt.event.MouseEvent event)
  {
    super.mouseClicked(event) ;
  }

  /**
   * Drag, move, enter and exit follow the same forward-to-peer pattern, each with an underscore
   * twin that calls super.
   */
  public void mouseDragged(java.awt.event.MouseEvent event) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseDragged(event) ;
  }
  public void _mouseDragged(java.awt.event.MouseEvent event)
  {
    super.mouseDragged(event) ;
  }

  public void mouseMoved(java.awt.event.MouseEvent event) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseMoved(event) ;
  }
  public void _mouseMoved(java.awt.event.MouseEvent event)
  {
    super.mouseMoved(event) ;
  }

  public void mouseEntered(java.awt.event.MouseEvent event) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseEntered(event) ;
  }
  public void _mouseEntered(java.awt.event.MouseEvent event)
  {
    super.mouseEntered(event) ;
  }

  public void mouseExited(java.awt.event.MouseEvent event) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseExited(event) ;
  }
  public void _mouseExited(java.awt.event.MouseEvent event)
  {
    super.mouseExited(event) ;
  }

  /**
   * Unwraps both the view and the hit info before the lookup, then wraps the editor the superclass
   * finds. The x and y values pass through unchanged.
   */
  public MouseInputEditor _findMouseInputEditor(Graph2DView view, double x, double y, HitInfo info)
  {
    return (MouseInputEditor)GraphBase.wrap(super.findMouseInputEditor((CanvasView)GraphBase.unwrap(view,CanvasView.class),x,y,(HitInfoDelegate)GraphBase.unwrap(info,HitInfoDelegate.class)),MouseInputEditor.class) ;
  }

  /**
   * The listener registration methods pass java.beans listeners through as they are, since that
   * type is shared by both layers.
   */
  public void _addPropertyChangeListener(PropertyChangeListener listener)
  {
    super.addPropertyChangeListener(listener) ;
  }

  public void _addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
  {
    super.addPropertyChangeListener(propertyName,listener) ;
  }

  public void _removePropertyChangeListener(PropertyChangeListener listener)
  {
    super.removePropertyChangeListener(listener) ;
  }

  public void _removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
  {
    super.removePropertyChangeListener(propertyName,listener) ;
  }

  /**
   * Three overloads exist. Java picks one from the static argument types, so
   * _firePropertyChange("grid", false, true) binds to the boolean version and (…, 1, 2) to the int
   * version.
   */
  public void _firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    super.firePropertyChange(propertyName,oldValue,newValue) ;
  }

  public void _firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
  {
    super.firePropertyChange(propertyName,oldValue,newValue) ;
  }

  public void _firePropertyChange(String propertyName, int oldValue, int newValue)
  {
    super.firePropertyChange(propertyName,oldValue,newValue) ;
  }

  /**
   * The editing flag and cancelEditing go straight to the superclass. _stopEditing and
   * _editingStopped above do the same.
   */
  public boolean _isEditing()
  {
    return super.isEditing() ;
  }

  public void _setEditing(boolean b)
  {
    super.setEditing(b) ;
  }

  public void _cancelEditing()
  {
    super.cancelEditing() ;
  }

  /**
   * The API view is unwrapped to CanvasView before it is stored as the active view.
   */
  public void _setActiveView(Graph2DView view)
  {
    super.setActiveView((CanvasView)GraphBase.unwrap(view,CanvasView.class)) ;
  }

  /**
   * Activation, grid mode and focus grabbing are boolean state held by the superclass; these
   * methods only read or write it.
   */
  public void _activate(boolean b)
  {
    super.activate(b) ;
  }

  public boolean _isActive()
  {
    return super.isActive() ;
  }

  public void _setGridMode(boolean b)
  {
    super.setGridMode(b) ;
  }

  public boolean _isGridMode()
  {
    return super.isGridMode() ;
  }

  public void _setGrabFocusEnabled(boolean b)
  {
    super.setGrabFocusEnabled(b) ;
  }

  public boolean _isGrabFocusEnabled()
  {
    return super.isGrabFocusEnabled() ;
  }

  /**
   * Installs a child mode and passes two mouse events along with it. The four-argument overload
   * below passes three.
   */
  public void _setChild(ViewMode mode, java.awt.event.MouseEvent firstEvent, java.awt.event.MouseEvent secondEvent)
  {
    super.setChild((InnerViewMode)GraphBase.unwrap(mode,InnerViewMode.class),firstEvent,secondEvent) ;
  }

  public void _setChild(ViewMode mode, java.awt.event.MouseEvent firstEvent, java.awt.event.MouseEvent secondEvent, java.awt.event.MouseEvent thirdEvent)
  {
    super.setChild((InnerViewMode)GraphBase.unwrap(mode,InnerViewMode.class),firstEvent,secondEvent,thirdEvent) ;
  }

  public void _init()
  {
    super.init() ;
  }

  public void _reactivateParent()
  {
    super.reactivateParent() ;
  }

  /**
   * Parent and child are stored as InnerViewMode on the implementation side. Setters unwrap and
   * getters wrap, so callers only ever see ViewMode.
   */
  public void _setParent(ViewMode mode)
  {
    super.setParent((InnerViewMode)GraphBase.unwrap(mode,InnerViewMode.class)) ;
  }

  public ViewMode _getParent()
  {
    return (ViewMode)GraphBase.wrap(super.getParent(),ViewMode.class) ;
  }

  public ViewMode _getChild()
  {
    return (ViewMode)GraphBase.wrap(super.getChild(),ViewMode.class) ;
  }

  /**
   * Each coordinate is passed through to the superclass grid mapping and its double result is
   * returned.
   */
  public double _getGridX(double x)
  {
    return super.getGridX(x) ;
  }

  public double _getGridY(double y)
  {
    return super.getGridY(y) ;
  }

  public Graph2D _getGraph2D()
  {
    return (Graph2D)GraphBase.wrap(super.getGraph2D(),Graph2D.class) ;
  }

  /**
   * Takes an int and returns the superclass's double result. No rounding or scaling happens here.
   */
  public double _translateX(int x)
  {
    return super.translateX(x) ;
  }

  public double _translateY(int y)
  {
    return super.translateY(y) ;
  }

  public void _setName(String name)
  {
    super.setName(name) ;
  }

  public String _getName()
  {
    return super.getName() ;
  }


  /**
   * Two lookups exist, one from a MouseEvent and one from x and y. Both wrap the implementation
   * hit info into the API HitInfo type.
   */
  public HitInfo _getHitInfo(java.awt.event.MouseEvent event)
  {
    return (HitInfo)GraphBase.wrap(super.getHitInfo(event),HitInfo.class) ;
  }

  public HitInfo _getHitInfo(double x, double y)
  {
    return (HitInfo)GraphBase.wrap(super.getHitInfo(x,y),HitInfo.class) ;
  }

  public HitInfo _getLastHitInfo()
  {
    return (HitInfo)GraphBase.wrap(super.getLastHitInfo(),HitInfo.class) ;
  }

  /**
   * Unwraps to HitInfoDelegate, matching the type that _findMouseInputEditor passes to the
   * superclass.
   */
  public void _setLastHitInfo(HitInfo info)
  {
    super.setLastHitInfo((HitInfoDelegate)GraphBase.unwrap(info,HitInfoDelegate.class)) ;
  }

  /**
   * Button-specific press handlers with coordinates use the same lazy-peer forwarding. The
   * underscore twin calls super.
   */
  public void mousePressedLeft(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mousePressedLeft(x,y) ;
  }
  public void _mousePressedLeft(double x, double y)
  {
    super.mousePressedLeft(x,y) ;
  }

  /**
   * The shift-modified variants forward the same way; only the method name selects the button and
   * modifier.
   */
  public void mouseShiftPressedLeft(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseShiftPressedLeft(x,y) ;
  }
  public void _mouseShiftPressedLeft(double x, double y)
  {
    super.mouseShiftPressedLeft(x,y) ;
  }

  public void mouseShiftPressedRight(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseShiftPressedRight(x,y) ;
  }
  public void _mouseShiftPressedRight(double x, double y)
  {
    super.mouseShiftPressedRight(x,y) ;
  }

  public void mouseShiftPressedMiddle(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseShiftPressedMiddle(x,y) ;
  }
  public void _mouseShiftPressedMiddle(double x, double y)
  {
    super.mouseShiftPressedMiddle(x,y) ;
  }

  public void mousePressedMiddle(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mousePressedMiddle(x,y) ;
  }
  public void _mousePressedMiddle(double x, double y)
  {
    super.mousePressedMiddle(x,y) ;
  }

  public void mousePressedRight(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mousePressedRight(x,y) ;
  }
  public void _mousePressedRight(double x, double y)
  {
    super.mousePressedRight(x,y) ;
  }

  /**
   * An overload of mouseReleased(MouseEvent), chosen by argument types. It forwards on its own
   * path, separate from the MouseEvent version.
   */
  public void mouseReleased(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseReleased(x,y) ;
  }
  public void _mouseReleased(double x, double y)
  {
    super.mouseReleased(x,y) ;
  }

  /**
   * Release handlers per button and per shift state repeat the forwarding pattern unchanged.
   */
  public void mouseReleasedLeft(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseReleasedLeft(x,y) ;
  }
  public void _mouseReleasedLeft(double x, double y)
  {
    super.mouseReleasedLeft(x,y) ;
  }

  public void mouseShiftReleasedLeft(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseShiftReleasedLeft(x,y) ;
  }
  public void _mouseShiftReleasedLeft(double x, double y)
  {
    super.mouseShiftReleasedLeft(x,y) ;
  }

  public void mouseShiftReleasedRight(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseShiftReleasedRight(x,y) ;
  }
  public void _mouseShiftReleasedRight(double x, double y)
  {
    super.mouseShiftReleasedRight(x,y) ;
  }

  public void mouseReleasedMiddle(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseReleasedMiddle(x,y) ;
  }
  public void _mouseReleasedMiddle(double x, double y)
  {
    super.mouseReleasedMiddle(x,y) ;
  }

  public void mouseShiftReleasedMiddle(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseShiftReleasedMiddle(x,y) ;
  }
  public void _mouseShiftReleasedMiddle(double x, double y)
  {
    super.mouseShiftReleasedMiddle(x,y) ;
  }

  public void mouseReleasedRight(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseReleasedRight(x,y) ;
  }
  public void _mouseReleasedRight(double x, double y)
  {
    super.mouseReleasedRight(x,y) ;
  }

  /**
   * Drag handlers per button forward x and y to the peer, and each has an underscore twin that
   * calls super.
   */
  public void mouseDraggedLeft(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseDraggedLeft(x,y) ;
  }
  public void _mouseDraggedLeft(double x, double y)
  {
    super.mouseDraggedLeft(x,y) ;
  }

  public void mouseDraggedMiddle(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseDraggedMiddle(x,y) ;
  }
  public void _mouseDraggedMiddle(double x, double y)
  {
    super.mouseDraggedMiddle(x,y) ;
  }

  public void mouseDraggedRight(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseDraggedRight(x,y) ;
  }
  public void _mouseDraggedRight(double x, double y)
  {
    super.mouseDraggedRight(x,y) ;
  }

  /**
   * Coordinate overload of mouseClicked, separate from the MouseEvent form above. It is dispatched
   * to the peer independently.
   */
  public void mouseClicked(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseClicked(x,y) ;
  }
  public void _mouseClicked(double x, double y)
  {
    super.mouseClicked(x,y) ;
  }

  /**
   * Coordinate overload of mouseMoved. It forwards to the peer just like the MouseEvent version.
   */
  public void mouseMoved(double x, double y) {
    if (peer==null) peer = (MouseInputMode)GraphBase._currentPeer;
    peer.mouseMoved(x,y) ;
  }
  public void _mouseMoved(double x, double y)
  {
    super.mouseMoved(x,y) ;
  }

  /**
   * The modifier test and the modifier mask are taken from the superclass with no conversion. The
   * mask is a plain int.
   */
  public boolean _isModifierPressed(java.awt.event.MouseEvent event)
  {
    return super.isModifierPressed(event) ;
  }

  public int _getModifierMask()
  {
    return super.getModifierMask() ;
  }

  public void _setModifierMask(int i)
  {
    super.setModifierMask(i) ;
  }

  /**
   * The last-event getters return AWT MouseEvent objects directly. That type is the same on both
   * layers, so no wrap is applied.
   */
  public java.awt.event.MouseEvent _getLastPressEvent()
  {
    return super.getLastPressEvent() ;
  }

  public java.awt.event.MouseEvent _getLastDragEvent()
  {
    return super.getLastDragEvent() ;
  }

  public java.awt.event.MouseEvent _getLastMoveEvent()
  {
    return super.getLastMoveEvent() ;
  }

  public java.awt.event.MouseEvent _getLastReleaseEvent()
  {
    return super.getLastReleaseEvent() ;
  }

  public java.awt.event.MouseEvent _getLastClickEvent()
  {
    return super.getLastClickEvent() ;
  }
}
