/*
 * Adapts CellEditorModeBase, a node-editing view mode, to the CellEditorMode wrapper API, and
 * calls run in two directions. The public event and editNode methods forward to the held
 * CellEditorMode peer. When the peer field is still null, they first take it from
 * GraphBase._currentPeer. The underscore-prefixed methods instead run the inherited
 * CellEditorModeBase behavior directly, converting wrapper arguments to internal types with
 * GraphBase.unwrap and internal results back with GraphBase.wrap. The peer field is the only state
 * this class adds; editing, listener and mode state belong to the superclass.
 */
package com.intellij.openapi.graph.impl.view;

import api.Node2;
import api.ObjectSource;
import api.DataProvider2;
import app.navigation.NodeCellEditorDelegate;
import app.navigation.AbstractNodeRealizer;
import app.navigation.InnerViewMode;
import app.navigation.HitInfoDelegate;
import app.navigation.CellEditorModeBase;
import app.navigation.CanvasView;

import com.intellij.openapi.graph.PeerWrapper;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.CellEditorMode;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.graph.view.HitInfo;
import com.intellij.openapi.graph.view.NodeCellEditor;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.ViewMode;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;

import javax.swing.JComponent;

//--------------------------------------------------------------------------------------------------
// Class CellEditorModeImpl
//--------------------------------------------------------------------------------------------------

public class CellEditorModeImpl extends CellEditorModeBase implements CellEditorMode.CellEditorModePeer, com.intellij.openapi.graph.PeerWrapper
{
  /**
   * Wrapper-side object that receives forwarded calls. It is null while the superclass constructor
   * runs, because it is assigned only after super(...) returns, and it is also null when a null
   * peer was passed in.
   */
  private CellEditorMode peer;

  /**
   * Returns the field as it stands, so the result can be null until some forwarded call has filled
   * it from GraphBase._currentPeer.
   */
  public Object _getPeer() { return peer; }

  /**
   * realPeer goes only to the superclass constructor and is not kept here; a null peer is allowed
   * and is resolved later, on the first forwarded call.
   */
  public CellEditorModeImpl(CellEditorMode peer, NodeCellEditorDelegate realPeer, ObjectSource source) {
    super(realPeer, source);
    this.peer = peer;
  }

  /**
   * This does the same as the other constructor, but passes a DataProvider2-typed object to the superclass
   * instead.
   */
  public CellEditorModeImpl(CellEditorMode peer, DataProvider2 realPeer, ObjectSource source) {
    super(realPeer, source);
    this.peer = peer;
  }


  /**
   * The internal Node2 is wrapped to the API Node before the peer sees it, and the event is passed
   * unchanged. If peer and GraphBase._currentPeer are both null this throws NullPointerException,
   * and a _currentPeer that is not a CellEditorMode makes the cast throw ClassCastException.
   */
  public boolean editNode(Node2 node, java.util.EventObject event)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;

    return peer.editNode( (com.intellij.openapi.graph.base.Node)(GraphBase.wrap( node, com.intellij.openapi.graph.base.Node.class )), event );
  }

  /**
   * This is the opposite direction to editNode: the API Node is unwrapped to Node2 and the
   * inherited editNode runs, without going back through the peer.
   */
  public boolean _editNode(com.intellij.openapi.graph.base.Node peer, EventObject event) {
    return super.editNode( (Node2) GraphBase.unwrap( peer, Node2.class ), event );
  }

  public boolean _isNodeEditable(com.intellij.openapi.graph.base.Node peer) {
    return super.isNodeEditable( (Node2) GraphBase.unwrap( peer, Node2.class ) );
  }

  /**
   * The superclass result is passed through GraphBase.wrap with Object.class as the target type
   * before it is returned.
   */
  public Object _getUserObject(com.intellij.openapi.graph.base.Node peer) {
    return GraphBase.wrap( super.getUserObject( (Node2) GraphBase.unwrap( peer, Node2.class ) ), java.lang.Object.class );
  }

  /**
   * Only the node is unwrapped; userObject reaches the superclass as given, with no counterpart to
   * the wrap step in _getUserObject.
   */
  public void _setUserObject(com.intellij.openapi.graph.base.Node peer, Object userObject) {
    super.setUserObject( (Node2) GraphBase.unwrap( peer, Node2.class ), userObject );
  }

  public boolean _shouldStartCellEditing(java.awt.event.MouseEvent event) {
    return super.shouldStartCellEditing( event );
  }

  /**
   * Asks the superclass for the editor of the unwrapped node and wraps the result as an API
   * NodeCellEditor.
   */
  public NodeCellEditor _getNodeCellEditor(com.intellij.openapi.graph.base.Node peer) {
    return (NodeCellEditor) GraphBase.wrap( super.getNodeCellEditor( (Node2) GraphBase.unwrap( peer, Node2.class ) ), com.intellij.openapi.graph.view.NodeCellEditor.class );
  }

  public boolean _isCellEditing() {
    return super.isCellEditing();
  }

  public void _startCellEditing(NodeRealizer peer, NodeCellEditor editor) {
    // Both arguments must unwrap to the internal types AbstractNodeRealizer and NodeCellEditorDelegate. Passing an object that GraphBase
    // cannot unwrap to those types would fail the cast.
    super.startCellEditing( (AbstractNodeRealizer)GraphBase.unwrap( peer, AbstractNodeRealizer.class ), (NodeCellEditorDelegate)GraphBase.unwrap( editor, NodeCellEditorDelegate.class ) );
  }

  public NodeCellEditor _getEditor() {
    return (NodeCellEditor) GraphBase.wrap( super.getEditor(), com.intellij.openapi.graph.view.NodeCellEditor.class );
  }

  /**
   * The superclass's editing node is wrapped to the API Node on each call, in the same way
   * _getEditor wraps the editor.
   */
  public Node _getEditingNode() {
    return (Node) GraphBase.wrap( super.getEditingNode(), com.intellij.openapi.graph.base.Node.class );
  }

  public void _cancelCellEditing() {
    super.cancelCellEditing();
  }

  /**
   * Unlike _cancelCellEditing, this hands the superclass's boolean result back to the caller
   * unchanged.
   */
  public boolean _stopCellEditing() {
    return super.stopCellEditing();
  }

  /**
   * This method and _cellEditingStopped call the inherited methods of the same name directly, with
   * no peer involved.
   */
  public void _cellEditingCanceled() {
    super.cellEditingCanceled();
  }

  public void _cellEditingStopped() {
    super.cellEditingStopped();
  }

  /**
   * Every public mouse handler follows this pattern: resolve peer if needed, then forward the
   * event to it. The matching underscore method is the way to reach CellEditorModeBase's own
   * handling.
   */
  public void mouseMoved(java.awt.event.MouseEvent event)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseMoved( event );
  }

  /**
   * Calls the inherited handler directly and never reads or sets peer, so it works even while peer
   * is still null.
   */
  public void _mouseMoved(java.awt.event.MouseEvent event) {
    super.mouseMoved( event );
  }

  public void mouseReleased(java.awt.event.MouseEvent event)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseReleased( event );
  }

  public void _mouseReleased(java.awt.event.MouseEvent event) {
    super.mouseReleased( event );
  }

  public void mouseDragged(java.awt.event.MouseEvent event)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseDragged( event );
  }

  public void _mouseDragged(java.awt.event.MouseEvent event) {
    super.mouseDragged( event );
  }

  public void mousePressed(java.awt.event.MouseEvent event)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mousePressed( event );
  }

  public void _mousePressed(java.awt.event.MouseEvent event) {
    super.mousePressed( event );
  }

  public void mouseClicked(java.awt.event.MouseEvent event)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseClicked( event );
  }

  public void _mouseClicked(java.awt.event.MouseEvent event) {
    super.mouseClicked( event );
  }

  /**
   * The JComponent is passed as is; only the realizer is unwrapped, to AbstractNodeRealizer.
   */
  public void _installEditor(javax.swing.JComponent component, NodeRealizer peer) {
    super.installEditor( component, (AbstractNodeRealizer)GraphBase.unwrap( peer, AbstractNodeRealizer.class ) );
  }

  public void _removeEditor() {
    super.removeEditor();
  }

  /**
   * Listener registration and removal go straight to the superclass; the listener objects are
   * neither wrapped nor unwrapped.
   */
  public void _addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
    super.addPropertyChangeListener( listener );
  }

  public void _addPropertyChangeListener(String propertyName, java.beans.PropertyChangeListener listener) {
    super.addPropertyChangeListener( propertyName, listener );
  }

  public void _removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
    super.removePropertyChangeListener( listener );
  }

  public void _removePropertyChangeListener(String propertyName, java.beans.PropertyChangeListener listener) {
    super.removePropertyChangeListener( propertyName, listener );
  }

  /**
   * The three _firePropertyChange overloads pass Object, boolean and int values on unchanged, and
   * Java overload resolution picks the superclass method that matches the argument types.
   */
  public void _firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange( propertyName, oldValue, newValue );
  }

  public void _firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    super.firePropertyChange( propertyName, oldValue, newValue );
  }

  public void _firePropertyChange(String propertyName, int oldValue, int newValue) {
    super.firePropertyChange( propertyName, oldValue, newValue );
  }

  /**
   * _isEditing, _setEditing and _cancelEditing reach superclass methods that are distinct from the
   * cell-editing ones above.
   */
  public boolean _isEditing() {
    return super.isEditing();
  }

  public void _setEditing(boolean editing) {
    super.setEditing( editing );
  }

  public void _cancelEditing() {
    super.cancelEditing();
  }

  /**
   * The API Graph2DView is unwrapped to the internal CanvasView before it reaches the superclass.
   */
  public void _setActiveView(Graph2DView peer) {
    super.setActiveView( (CanvasView)GraphBase.unwrap( peer, CanvasView.class ) );
  }

  /**
   * The active flag lives in the superclass; this method and _isActive only pass it through.
   */
  public void _activate(boolean active) {
    super.activate( active );
  }

  public boolean _isActive() {
    return super.isActive();
  }

  /**
   * Grid mode, and the grid helpers _getGridX and _getGridY further down, all delegate to the
   * superclass, which performs the coordinate computation.
   */
  public void _setGridMode(boolean gridMode) {
    super.setGridMode( gridMode );
  }

  public boolean _isGridMode() {
    return super.isGridMode();
  }

  public void _setGrabFocusEnabled(boolean enabled) {
    super.setGrabFocusEnabled( enabled );
  }

  public boolean _isGrabFocusEnabled() {
    return super.isGrabFocusEnabled();
  }

  public void _setChild(ViewMode peer, java.awt.event.MouseEvent firstEvent, java.awt.event.MouseEvent secondEvent) {
    // The child mode is unwrapped to InnerViewMode. The events are passed through unchanged.
    super.setChild( (InnerViewMode)GraphBase.unwrap( peer, InnerViewMode.class ), firstEvent, secondEvent );
  }

  /**
   * Uses the same unwrapping as the three-argument overload, with a third event passed through
   * unchanged.
   */
  public void _setChild(ViewMode peer, java.awt.event.MouseEvent firstEvent, java.awt.event.MouseEvent secondEvent, java.awt.event.MouseEvent thirdEvent) {
    super.setChild( (InnerViewMode)GraphBase.unwrap( peer, InnerViewMode.class ), firstEvent, secondEvent, thirdEvent );
  }

  /**
   * _init and _reactivateParent run the inherited methods directly, without involving the peer.
   */
  public void _init() {
    super.init();
  }

  public void _reactivateParent() {
    super.reactivateParent();
  }

  /**
   * Parent and child are stored as unwrapped InnerViewMode objects, and _getParent and _getChild
   * read them back wrapped as API ViewMode objects.
   */
  public void _setParent(ViewMode peer) {
    super.setParent( (InnerViewMode)GraphBase.unwrap( peer, InnerViewMode.class ) );
  }

  public ViewMode _getParent() {
    return (ViewMode) GraphBase.wrap( super.getParent(), com.intellij.openapi.graph.view.ViewMode.class );
  }

  public ViewMode _getChild() {
    return (ViewMode) GraphBase.wrap( super.getChild(), com.intellij.openapi.graph.view.ViewMode.class );
  }

  /**
   * mouseEntered and mouseExited use the same lazy-peer forwarding as the other public mouse
   * handlers, and fail in the same way when no peer can be found.
   */
  public void mouseEntered(java.awt.event.MouseEvent event)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseEntered( event );
  }

  public void _mouseEntered(java.awt.event.MouseEvent event) {
    super.mouseEntered( event );
  }

  public void mouseExited(java.awt.event.MouseEvent event)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseExited( event );
  }

  public void _mouseExited(java.awt.event.MouseEvent event) {
    super.mouseExited( event );
  }

  public double _getGridX(double x) {
    return super.getGridX( x );
  }

  public double _getGridY(double y) {
    return super.getGridY( y );
  }

  /**
   * The internal graph from the superclass is wrapped to the API Graph2D on every call.
   */
  public Graph2D _getGraph2D() {
    return (Graph2D) GraphBase.wrap( super.getGraph2D(), com.intellij.openapi.graph.view.Graph2D.class );
  }

  /**
   * _translateX and _translateY take int coordinates and return double, leaving the conversion to
   * the superclass.
   */
  public double _translateX(int x) {
    return super.translateX( x );
  }

  public double _translateY(int y) {
    return super.translateY( y );
  }

  /**
   * The name is a plain String and passes through in both directions without wrapping.
   */
  public void _setName(String name) {
    super.setName( name );
  }

  public String _getName() {
    return super.getName();
  }

  public HitInfo _getHitInfo(java.awt.event.MouseEvent event) {
    // The hit info is always returned wrapped. _setLastHitInfo does the reverse and unwraps to HitInfoDelegate.
    return (HitInfo) GraphBase.wrap( super.getHitInfo( event ), com.intellij.openapi.graph.view.HitInfo.class );
  }

  /**
   * This is the coordinate variant of _getHitInfo; its result is wrapped in the same way as in the
   * MouseEvent variant.
   */
  public HitInfo _getHitInfo(double x, double y) {
    return (HitInfo) GraphBase.wrap( super.getHitInfo( x, y ), com.intellij.openapi.graph.view.HitInfo.class );
  }

  /**
   * Reads the hit info held by the superclass and wraps it; _setLastHitInfo below writes that
   * value.
   */
  public HitInfo _getLastHitInfo() {
    return (HitInfo) GraphBase.wrap( super.getLastHitInfo(), com.intellij.openapi.graph.view.HitInfo.class );
  }

  public void _setLastHitInfo(HitInfo peer) {
    super.setLastHitInfo( (HitInfoDelegate)GraphBase.unwrap( peer, HitInfoDelegate.class ) );
  }

  /**
   * From here on, the handlers take coordinates and mirror the MouseEvent handlers above. Each
   * public method forwards x and y unchanged to the peer, and its underscore twin calls the
   * inherited method of the same name.
   */
  public void mousePressedLeft(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mousePressedLeft( x, y );
  }

  public void _mousePressedLeft(double x, double y) {
    super.mousePressedLeft( x, y );
  }

  public void mouseShiftPressedLeft(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseShiftPressedLeft( x, y );
  }

  public void _mouseShiftPressedLeft(double x, double y) {
    super.mouseShiftPressedLeft( x, y );
  }

  public void mouseShiftPressedRight(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseShiftPressedRight( x, y );
  }

  public void _mouseShiftPressedRight(double x, double y) {
    super.mouseShiftPressedRight( x, y );
  }

  public void mouseShiftPressedMiddle(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseShiftPressedMiddle( x, y );
  }

  public void _mouseShiftPressedMiddle(double x, double y) {
    super.mouseShiftPressedMiddle( x, y );
  }

  public void mousePressedMiddle(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mousePressedMiddle( x, y );
  }

  public void _mousePressedMiddle(double x, double y) {
    super.mousePressedMiddle( x, y );
  }

  public void mousePressedRight(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mousePressedRight( x, y );
  }

  public void _mousePressedRight(double x, double y) {
    super.mousePressedRight( x, y );
  }

  /**
   * This overload takes coordinates, while mouseReleased(MouseEvent) above takes the event; both
   * resolve the peer and forward to it in the same way.
   */
  public void mouseReleased(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseReleased( x, y );
  }

  public void _mouseReleased(double x, double y) {
    super.mouseReleased( x, y );
  }

  public void mouseReleasedLeft(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseReleasedLeft( x, y );
  }

  public void _mouseReleasedLeft(double x, double y) {
    super.mouseReleasedLeft( x, y );
  }

  public void mouseShiftReleasedLeft(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseShiftReleasedLeft( x, y );
  }

  public void _mouseShiftReleasedLeft(double x, double y) {
    super.mouseShiftReleasedLeft( x, y );
  }

  public void mouseShiftReleasedRight(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseShiftReleasedRight( x, y );
  }

  public void _mouseShiftReleasedRight(double x, double y) {
    super.mouseShiftReleasedRight( x, y );
  }

  public void mouseReleasedMiddle(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseReleasedMiddle( x, y );
  }

  public void _mouseReleasedMiddle(double x, double y) {
    super.mouseReleasedMiddle( x, y );
  }

  public void mouseShiftReleasedMiddle(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseShiftReleasedMiddle( x, y );
  }

  public void _mouseShiftReleasedMiddle(double x, double y) {
    super.mouseShiftReleasedMiddle( x, y );
  }

  public void mouseReleasedRight(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseReleasedRight( x, y );
  }

  public void _mouseReleasedRight(double x, double y) {
    super.mouseReleasedRight( x, y );
  }

  /**
   * This class has drag handlers only for the left, middle and right buttons, with no shift
   * variants.
   */
  public void mouseDraggedLeft(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseDraggedLeft( x, y );
  }

  public void _mouseDraggedLeft(double x, double y) {
    super.mouseDraggedLeft( x, y );
  }

  public void mouseDraggedMiddle(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseDraggedMiddle( x, y );
  }

  public void _mouseDraggedMiddle(double x, double y) {
    super.mouseDraggedMiddle( x, y );
  }

  public void mouseDraggedRight(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseDraggedRight( x, y );
  }

  public void _mouseDraggedRight(double x, double y) {
    super.mouseDraggedRight( x, y );
  }

  public void mouseClicked(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseClicked( x, y );
  }

  public void _mouseClicked(double x, double y) {
    super.mouseClicked( x, y );
  }

  public void mouseMoved(double x, double y)
  {
    if( peer == null ) peer = (CellEditorMode)GraphBase._currentPeer;
    peer.mouseMoved( x, y );
  }

  public void _mouseMoved(double x, double y) {
    super.mouseMoved( x, y );
  }

  /**
   * The test is delegated to the superclass; the mask accessors below pass an int through in both
   * directions.
   */
  public boolean _isModifierPressed(java.awt.event.MouseEvent event) {
    return super.isModifierPressed( event );
  }

  public int _getModifierMask() {
    return super.getModifierMask();
  }

  public void _setModifierMask(int mask) {
    super.setModifierMask( mask );
  }

  /**
   * The last-event getters return the superclass's MouseEvent objects directly; MouseEvent is an
   * AWT type and needs no wrapping.
   */
  public java.awt.event.MouseEvent _getLastPressEvent() {
    return super.getLastPressEvent();
  }

  public java.awt.event.MouseEvent _getLastDragEvent() {
    return super.getLastDragEvent();
  }

  public java.awt.event.MouseEvent _getLastMoveEvent() {
    return super.getLastMoveEvent();
  }

  public java.awt.event.MouseEvent _getLastReleaseEvent() {
    return super.getLastReleaseEvent();
  }

  public java.awt.event.MouseEvent _getLastClickEvent() {
    return super.getLastClickEvent();
  }

}
