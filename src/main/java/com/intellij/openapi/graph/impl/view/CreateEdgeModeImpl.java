/*
 * Adapts an inner edge-creation view mode to a public-facing CreateEdgeMode object (the peer) by
 * subclassing InnerCreateEdgeMode and converting values between the two type families with
 * GraphBase.wrap and GraphBase.unwrap. Control runs in two directions. Inherited callbacks that
 * this class overrides (mouse handlers, port-offset queries, node acceptance, edge creation) are
 * sent to the peer after their inner-type arguments are wrapped, and the peer's result is
 * unwrapped back. The underscore-prefixed methods run the inherited InnerCreateEdgeMode code
 * directly, unwrapping public-type arguments and wrapping the result. The only state is the peer
 * reference, which a callback resolves from GraphBase._currentPeer if no peer was set yet.
 */
package com.intellij.openapi.graph.impl.view;

import api.Edge2;
import api.Node2;
import app.geom.DoublePoint;
import app.navigation.AbstractNodeRealizer;
import app.navigation.CanvasView;
import app.navigation.EdgeRealizer2;
import app.navigation.GraphView;
import app.navigation.HitInfoDelegate;
import app.navigation.InnerCreateEdgeMode;
import app.navigation.InnerMoveSnapContext;
import app.navigation.InnerViewMode;
import app.navigation.ModeContext;

import com.intellij.openapi.graph.PeerWrapper;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.CreateEdgeMode;
import com.intellij.openapi.graph.view.EdgeRealizer;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.graph.view.HitInfo;
import com.intellij.openapi.graph.view.MoveSnapContext;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.ViewMode;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeListener;

/**
 * Type pairs bridged here: Node2 and Node, Edge2 and Edge, GraphView and Graph2D, EdgeRealizer2
 * and EdgeRealizer, DoublePoint and YPoint, AbstractNodeRealizer and NodeRealizer, CanvasView and
 * Graph2DView, InnerViewMode and ViewMode, InnerMoveSnapContext and MoveSnapContext, and
 * HitInfoDelegate and HitInfo. Primitives, strings, Rectangle2D, Graphics2D, MouseEvent and
 * PropertyChangeListener are passed through unconverted because both layers use the same Java
 * types.
 */
public class CreateEdgeModeImpl extends InnerCreateEdgeMode implements CreateEdgeMode.CreateEdgeModePeer, PeerWrapper
{
  /**
   * Receives every overridden callback. Set by a constructor or, if still null, filled on the
   * first callback from GraphBase._currentPeer. Nothing in this class sets it back to null once it
   * holds a value.
   */
  private CreateEdgeMode peer;

  /**
   * Lets GraphBase-style wrapping find the public object behind this inner mode. The result can be
   * null if a constructor got a null peer and no callback has run yet, because only callbacks do
   * the lazy lookup.
   */
  @Override
  public Object _getPeer()
  {
    return peer;
  }

  /**
   * The field is assigned only after super(context) returns. So any overridden callback that the
   * inner constructor calls sees a null peer and takes the GraphBase._currentPeer fallback
   * instead.
   */
  public CreateEdgeModeImpl(CreateEdgeMode peer, ModeContext context)
  {
    super(context);
    this.peer = peer;
  }

  /**
   * Wraps the inner snap context so the peer sees it as a MoveSnapContext.
   */
  public MoveSnapContext _getSnapContext() {
    return (MoveSnapContext)GraphBase.wrap(super.getSnapContext(),MoveSnapContext.class);
  }

  public void _setSnapContext(MoveSnapContext value) {
    // The cast means the unwrapped value must be an InnerMoveSnapContext; anything else fails with
    // ClassCastException here rather than inside the inner mode.
    super.setSnapContext((InnerMoveSnapContext)GraphBase.unwrap(value,InnerMoveSnapContext.class));
  }

  public MoveSnapContext _createSnapContext() {
    return (MoveSnapContext)GraphBase.wrap(super.createSnapContext(),MoveSnapContext.class);
  }

  /**
   * Relies on the no-argument InnerCreateEdgeMode constructor, so no ModeContext is supplied. As
   * with the other constructor, the peer is assigned only after that super call has run.
   */
  public CreateEdgeModeImpl(CreateEdgeMode peer1) {
    peer = peer1;
  }

  /**
   * Runs the inherited initialisation directly, without going through the peer.
   */
  public void _init() {
    super.init();
  }

  public boolean _isFuzzyTargetPortDetermination() {
    return super.isFuzzyTargetPortDetermination();
  }

  public void _setFuzzyTargetPortDetermination(boolean value) {
    super.setFuzzyTargetPortDetermination(value);
  }

  public boolean _isIndicatingTargetNode() {
    return super.isIndicatingTargetNode();
  }

  public void _setIndicatingTargetNode(boolean value) {
    super.setIndicatingTargetNode(value);
  }

  public boolean _isRemovingInnerBends() {
    return super.isRemovingInnerBends();
  }

  public void _setRemovingInnerBends(boolean value) {
    super.setRemovingInnerBends(value);
  }

  public boolean _isSnappingOrthogonalSegments() {
    return super.isSnappingOrthogonalSegments();
  }

  public void _setSnappingOrthogonalSegments(boolean value) {
    super.setSnappingOrthogonalSegments(value);
  }

  public double _getSnapToOrthogonalSegmentsDistance() {
    return super.getSnapToOrthogonalSegmentsDistance();
  }

  public void _setSnapToOrthogonalSegmentsDistance(double value) {
    super.setSnapToOrthogonalSegmentsDistance(value);
  }

  public boolean _isUsingNodeCenterSnapping() {
    return super.isUsingNodeCenterSnapping();
  }

  public void _setUsingNodeCenterSnapping(boolean value) {
    super.setUsingNodeCenterSnapping(value);
  }

  public void _allowBendCreation(boolean b) {
    super.allowBendCreation(b);
  }

  public boolean _doAllowBendCreation() {
    return super.doAllowBendCreation();
  }

  public void _allowSelfloopCreation(boolean b) {
    super.allowSelfloopCreation(b);
  }

  public boolean _doAllowSelfloopCreation() {
    return super.doAllowSelfloopCreation();
  }

  /**
   * Every overridden callback uses this pattern: resolve the peer lazily, then delegate. If both
   * the field and GraphBase._currentPeer are null the next line throws NullPointerException. If
   * _currentPeer holds another type, the cast throws ClassCastException. Calling mousePressedLeft
   * on this object always goes to the peer, so the inherited press handling is reached only
   * through _mousePressedLeft.
   */
  @Override
  public void mousePressedLeft(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mousePressedLeft(x, y);
  }

  /**
   * Entry point to the inherited left-press logic. Since the method has the underscore prefix and
   * is not overridden, it cannot loop back to the peer.
   */
  public void _mousePressedLeft(double x, double y) {
    super.mousePressedLeft(x, y);
  }

  @Override
  public void mouseShiftPressedLeft(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseShiftPressedLeft(x, y);
  }

  public void _mouseShiftPressedLeft(double x, double y) {
    super.mouseShiftPressedLeft(x, y);
  }

  /**
   * The node is wrapped to Node for the peer. The peer answers with a YPoint, which is unwrapped
   * to the DoublePoint the inner mode expects. For example, an inner Node2 at click (10, 20)
   * reaches the peer as its Node wrapper with the same x and y. Whatever offset the peer returns
   * is converted back before the inner code uses it.
   */
  @Override
  public DoublePoint getSourcePortOffset(boolean nodeIsSource, Node2 node, double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    return (DoublePoint)GraphBase.unwrap(peer.getSourcePortOffset(nodeIsSource, (Node)GraphBase.wrap(node,Node.class), x, y),DoublePoint.class);
  }

  /**
   * Reverse direction: unwraps the caller's Node, runs the inherited offset computation, and wraps
   * the resulting point as a YPoint.
   */
  public YPoint _getSourcePortOffset(boolean nodeIsSource, Node node, double x, double y) {
    return (YPoint)GraphBase.wrap(super.getSourcePortOffset(nodeIsSource,(Node2)GraphBase.unwrap(node,Node2.class),x,y),YPoint.class);
  }

  /**
   * Creates a new dummy edge realizer through the inherited factory, and wraps it.
   */
  public EdgeRealizer _createDummyEdgeRealizer() {
    return (EdgeRealizer)GraphBase.wrap(super.createDummyEdgeRealizer(), EdgeRealizer.class);
  }

  /**
   * Returns the dummy edge realizer the inner mode currently holds, wrapped. It is not a new
   * instance.
   */
  public EdgeRealizer _getDummyEdgeRealizer() {
    return (EdgeRealizer)GraphBase.wrap(super.getDummyEdgeRealizer(), EdgeRealizer.class);
  }

  /**
   * The source realizer passed in is unwrapped as an AbstractNodeRealizer. The dummy created from
   * it comes back wrapped as a NodeRealizer.
   */
  public NodeRealizer _createDummySourceNodeRealizer(NodeRealizer realizer) {
    return (NodeRealizer)GraphBase.wrap(super.createDummySourceNodeRealizer((AbstractNodeRealizer)GraphBase.unwrap(realizer,AbstractNodeRealizer.class)), NodeRealizer.class);
  }

  /**
   * Builds the dummy target realizer at the given world coordinates and wraps it.
   */
  public NodeRealizer _createDummyTargetNodeRealizer(double x, double y) {
    return (NodeRealizer)GraphBase.wrap(super.createDummyTargetNodeRealizer(x,y), NodeRealizer.class);
  }

  public NodeRealizer _getDummyTargetNodeRealizer() {
    return (NodeRealizer)GraphBase.wrap(super.getDummyTargetNodeRealizer(), NodeRealizer.class);
  }

  public NodeRealizer _getDummySourceNodeRealizer() {
    return (NodeRealizer)GraphBase.wrap(super.getDummySourceNodeRealizer(), NodeRealizer.class);
  }

  /**
   * Right-button release is sent to the peer; the inherited handling is reached through
   * _mouseReleasedRight.
   */
  @Override
  public void mouseReleasedRight(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseReleasedRight(x, y);
  }

  public void _mouseReleasedRight(double x, double y) {
    super.mouseReleasedRight(x, y);
  }

  /**
   * The bend index is passed through unchanged; only the realizer is unwrapped.
   */
  public void _removeBend(EdgeRealizer realizer, int bendIndex) {
    super.removeBend((EdgeRealizer2)GraphBase.unwrap(realizer,EdgeRealizer2.class),bendIndex);
  }

  @Override
  public void mouseShiftReleasedLeft(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseShiftReleasedLeft(x, y);
  }

  public void _mouseShiftReleasedLeft(double x, double y) {
    super.mouseShiftReleasedLeft(x, y);
  }

  @Override
  public void mouseReleasedLeft(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseReleasedLeft(x, y);
  }

  public void _mouseReleasedLeft(double x, double y) {
    super.mouseReleasedLeft(x, y);
  }

  /**
   * The modifier is a plain int mask, so getter and setter pass it through without conversion.
   */
  public int _getDisableSnappingModifier() {
    return super.getDisableSnappingModifier();
  }

  public void _setDisableSnappingModifier(int modifier) {
    super.setDisableSnappingModifier(modifier);
  }

  /**
   * The AWT event is shared by both layers and is handed straight to the inherited test.
   */
  public boolean _isDisableSnappingModifierPressed(MouseEvent event) {
    return super.isDisableSnappingModifierPressed(event);
  }

  /**
   * Inherited hit test at the given point, wrapped as a public HitInfo.
   */
  public HitInfo _createTargetNodeHitInfo(double x, double y) {
    return (HitInfo)GraphBase.wrap(super.createTargetNodeHitInfo(x,y), HitInfo.class);
  }

  /**
   * Unwraps the realizer and adds a bend at (x, y) through the inherited code.
   */
  public void _addBend(EdgeRealizer realizer, double x, double y) {
    super.addBend((EdgeRealizer2)GraphBase.unwrap(realizer,EdgeRealizer2.class),x,y);
  }

  /**
   * Short overload: the peer's short getTargetPortOffset receives the wrapped node, and its YPoint
   * answer is unwrapped to DoublePoint.
   */
  @Override
  public DoublePoint getTargetPortOffset(boolean nodeIsSource, Node2 node, double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    return (DoublePoint)GraphBase.unwrap(peer.getTargetPortOffset(nodeIsSource, (Node)GraphBase.wrap(node,Node.class), x, y),DoublePoint.class);
  }

  public YPoint _getTargetPortOffset(boolean nodeIsSource, Node node, double x, double y) {
    return (YPoint)GraphBase.wrap(super.getTargetPortOffset(nodeIsSource, (Node2)GraphBase.unwrap(node,Node2.class), x, y),YPoint.class);
  }

  /**
   * Long overload: it also carries the dummy edge, whether the target node changed, and the
   * current offsets. It goes to the matching long overload on the peer, so the two overloads can
   * be answered differently.
   */
  @Override
  public DoublePoint getTargetPortOffset(Edge2 dummyEdge, boolean nodeIsSource, Node2 node, double x, double y, boolean nodeChanged, double xoff, double yoff) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    return (DoublePoint)GraphBase.unwrap(peer.getTargetPortOffset((Edge)GraphBase.wrap(dummyEdge,Edge.class), nodeIsSource, (Node)GraphBase.wrap(node,Node.class), x, y, nodeChanged, xoff, yoff),DoublePoint.class);
  }

  public YPoint _getTargetPortOffset(Edge dummyEdge, boolean nodeIsSource, Node node, double x, double y, boolean nodeChanged, double xoff, double yoff) {
    return (YPoint)GraphBase.wrap(super.getTargetPortOffset((Edge2)GraphBase.unwrap(dummyEdge,Edge2.class), nodeIsSource, (Node2)GraphBase.unwrap(node,Node2.class), x, y, nodeChanged, xoff, yoff),YPoint.class);
  }

  /**
   * All four inputs are wrapped before the peer decides how to build the edge. The peer's Edge is
   * unwrapped to Edge2 for the inner mode.
   */
  @Override
  public Edge2 createEdge(GraphView graph, Node2 sourceNode, Node2 targetNode, EdgeRealizer2 realizer) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    return (Edge2)GraphBase.unwrap(peer.createEdge((Graph2D)GraphBase.wrap(graph,Graph2D.class), (Node)GraphBase.wrap(sourceNode,Node.class), (Node)GraphBase.wrap(targetNode,Node.class), (EdgeRealizer)GraphBase.wrap(realizer,EdgeRealizer.class)),Edge2.class);
  }

  /**
   * Runs the inherited edge construction on unwrapped graph, nodes and realizer, and wraps the new
   * Edge2 as an Edge.
   */
  public Edge _createEdge(Graph2D graph, Node sourceNode, Node targetNode, EdgeRealizer realizer) {
    return (Edge)GraphBase.wrap(super.createEdge((GraphView)GraphBase.unwrap(graph,GraphView.class), (Node2)GraphBase.unwrap(sourceNode,Node2.class), (Node2)GraphBase.unwrap(targetNode,Node2.class), (EdgeRealizer2)GraphBase.unwrap(realizer,EdgeRealizer2.class)),Edge.class);
  }

  /**
   * The peer decides whether a bend at (x, y) between the two nodes is allowed. The boolean is
   * returned as is.
   */
  @Override
  public boolean acceptBend(Node2 sourceNode, Node2 targetNode, double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    return peer.acceptBend((Node)GraphBase.wrap(sourceNode,Node.class), (Node)GraphBase.wrap(targetNode,Node.class), x, y);
  }

  public boolean _acceptBend(Node sourceNode, Node targetNode, double x, double y) {
    return super.acceptBend((Node2)GraphBase.unwrap(sourceNode,Node2.class), (Node2)GraphBase.unwrap(targetNode,Node2.class), x, y);
  }

  /**
   * Left-drag is sent to the peer; _mouseDraggedLeft runs the inherited drag handling.
   */
  @Override
  public void mouseDraggedLeft(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseDraggedLeft(x, y);
  }

  public void _mouseDraggedLeft(double x, double y) {
    super.mouseDraggedLeft(x, y);
  }

  /**
   * dx and dy are ints and go through unchanged; only the source node is unwrapped.
   */
  public boolean _isFirstSegmentVertical(int dx, int dy, Node sourceNode) {
    return super.isFirstSegmentVertical(dx,dy,(Node2)GraphBase.unwrap(sourceNode,Node2.class));
  }

  /**
   * The peer chooses which node lies under (x, y). Its Node answer is unwrapped to Node2, so the
   * inner mode works with the peer's choice.
   */
  @Override
  public Node2 determineHitNode(GraphView graph, double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    return (Node2)GraphBase.unwrap(peer.determineHitNode((Graph2D)GraphBase.wrap(graph,Graph2D.class), x, y),Node2.class);
  }

  public Node _determineHitNode(Graph2D graph, double x, double y) {
    return (Node)GraphBase.wrap(super.determineHitNode((GraphView)GraphBase.unwrap(graph,GraphView.class), x, y),Node.class);
  }

  /**
   * Coordinate-based move callback. It is separate from the MouseEvent overload of mouseMoved
   * below, and each is sent to its own peer overload.
   */
  @Override
  public void mouseMoved(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseMoved(x, y);
  }

  public void _mouseMoved(double x, double y) {
    super.mouseMoved(x, y);
  }

  public void _reactivateParent() {
    super.reactivateParent();
  }

  public boolean _isOrthogonalEdgeCreation() {
    return super.isOrthogonalEdgeCreation();
  }

  public void _setOrthogonalEdgeCreation(boolean value) {
    super.setOrthogonalEdgeCreation(value);
  }

  public boolean _isEarlyEdgeCancelingEnabled() {
    return super.isEarlyEdgeCancelingEnabled();
  }

  public void _setEarlyEdgeCancelingEnabled(boolean b) {
    super.setEarlyEdgeCancelingEnabled(b);
  }

  /**
   * The setter and the getter for the border width are both sent to the peer. The value the inner
   * mode reads back is whatever the peer's getter answers, not necessarily the field the inherited
   * setter writes.
   */
  @Override
  public void setGroupBorderWidth(int borderWidth) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.setGroupBorderWidth(borderWidth);
  }

  public void _setGroupBorderWidth(int borderWidth) {
    super.setGroupBorderWidth(borderWidth);
  }

  @Override
  public int getGroupBorderWidth() {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    return peer.getGroupBorderWidth();
  }

  public int _getGroupBorderWidth() {
    return super.getGroupBorderWidth();
  }

  /**
   * The group-label connection flag is routed the same way: both getter and setter go through the
   * peer, and the underscore pair reaches the inherited storage.
   */
  @Override
  public boolean isConnectOnGroupNodeLabelEnabled() {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    return peer.isConnectOnGroupNodeLabelEnabled();
  }

  public boolean _isConnectOnGroupNodeLabelEnabled() {
    return super.isConnectOnGroupNodeLabelEnabled();
  }

  @Override
  public void setConnectOnGroupNodeLabelEnabled(boolean canConnect) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.setConnectOnGroupNodeLabelEnabled(canConnect);
  }

  public void _setConnectOnGroupNodeLabelEnabled(boolean canConnect) {
    super.setConnectOnGroupNodeLabelEnabled(canConnect);
  }

  public HitInfo _createLabelHitInfo(double x, double y) {
    return (HitInfo)GraphBase.wrap(super.createLabelHitInfo(x,y), HitInfo.class);
  }

  /**
   * The indicator bounds are plain AWT geometry and are returned without wrapping.
   */
  public Rectangle2D _getTargetNodeIndicatorBounds(NodeRealizer targetRealizer) {
    return super.getTargetNodeIndicatorBounds((AbstractNodeRealizer)GraphBase.unwrap(targetRealizer,AbstractNodeRealizer.class));
  }

  /**
   * Draws onto the given Graphics2D using the unwrapped target realizer.
   */
  public void _drawTargetNodeIndicator(Graphics2D gr, NodeRealizer targetRealizer) {
    super.drawTargetNodeIndicator(gr,(AbstractNodeRealizer)GraphBase.unwrap(targetRealizer,AbstractNodeRealizer.class));
  }

  /**
   * Edge-drag progress at (x, y) is sent to the peer.
   */
  @Override
  public void edgeMoved(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.edgeMoved(x, y);
  }

  public void _edgeMoved(double x, double y) {
    super.edgeMoved(x, y);
  }

  /**
   * The new inner edge is wrapped before the peer is told about it. _edgeCreated unwraps it again
   * for the inherited handler.
   */
  @Override
  public void edgeCreated(Edge2 edge) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.edgeCreated((Edge)GraphBase.wrap(edge,Edge.class));
  }

  public void _edgeCreated(Edge edge) {
    super.edgeCreated((Edge2)GraphBase.unwrap(edge,Edge2.class));
  }

  public void _cancelEdgeCreation() {
    super.cancelEdgeCreation();
  }

  /**
   * The four accept and decline hooks follow one scheme. The node is wrapped for the peer. Accept
   * hooks return the peer's boolean unchanged. Decline hooks return nothing.
   */
  @Override
  public boolean acceptSourceNode(Node2 node, double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    return peer.acceptSourceNode((Node)GraphBase.wrap(node,Node.class), x, y);
  }

  public boolean _acceptSourceNode(Node node, double x, double y) {
    return super.acceptSourceNode((Node2)GraphBase.unwrap(node,Node2.class), x, y);
  }

  @Override
  public void targetNodeDeclined(Node2 node, double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.targetNodeDeclined((Node)GraphBase.wrap(node,Node.class), x, y);
  }

  public void _targetNodeDeclined(Node node, double x, double y) {
    super.targetNodeDeclined((Node2)GraphBase.unwrap(node,Node2.class), x, y);
  }

  @Override
  public boolean acceptTargetNode(Node2 node, double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    return peer.acceptTargetNode((Node)GraphBase.wrap(node,Node.class), x, y);
  }

  /**
   * Inherited target acceptance on the unwrapped node, for a peer that wants the default decision.
   */
  public boolean _acceptTargetNode(Node node, double x, double y) {
    return super.acceptTargetNode((Node2)GraphBase.unwrap(node,Node2.class), x, y);
  }

  @Override
  public void sourceNodeDeclined(Node2 node, double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.sourceNodeDeclined((Node)GraphBase.wrap(node,Node.class), x, y);
  }

  public void _sourceNodeDeclined(Node node, double x, double y) {
    super.sourceNodeDeclined((Node2)GraphBase.unwrap(node,Node2.class), x, y);
  }

  /**
   * The cancel key is an int code passed straight through to the inherited getter and setter.
   */
  public int _getCancelKeyCode() {
    return super.getCancelKeyCode();
  }

  public void _setCancelKeyCode(int cancelKeyCode) {
    super.setCancelKeyCode(cancelKeyCode);
  }

  public void _cancelEditing() {
    super.cancelEditing();
  }

  /**
   * Listeners are AWT bean types and are registered directly with the inherited support, with no
   * wrapping.
   */
  public void _addPropertyChangeListener(PropertyChangeListener listener) {
    super.addPropertyChangeListener(listener);
  }

  public void _addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    super.addPropertyChangeListener(propertyName,listener);
  }

  public void _removePropertyChangeListener(PropertyChangeListener listener) {
    super.removePropertyChangeListener(listener);
  }

  public void _removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    super.removePropertyChangeListener(propertyName,listener);
  }

  /**
   * Three fire overloads take Object, boolean and int values; Java picks among them by the static
   * argument types at the call site.
   */
  public void _firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName,oldValue,newValue);
  }

  public void _firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    super.firePropertyChange(propertyName,oldValue,newValue);
  }

  public void _firePropertyChange(String propertyName, int oldValue, int newValue) {
    super.firePropertyChange(propertyName,oldValue,newValue);
  }

  public boolean _isEditing() {
    return super.isEditing();
  }

  public void _setEditing(boolean value) {
    super.setEditing(value);
  }

  /**
   * The public view is unwrapped to the CanvasView the inherited mode stores as active.
   */
  public void _setActiveView(Graph2DView view) {
    super.setActiveView((CanvasView)GraphBase.unwrap(view,CanvasView.class));
  }

  public void _activate(boolean value) {
    super.activate(value);
  }

  public boolean _isActive() {
    return super.isActive();
  }

  public void _setGridMode(boolean value) {
    super.setGridMode(value);
  }

  public boolean _isGridMode() {
    return super.isGridMode();
  }

  public void _setGrabFocusEnabled(boolean grabFocus) {
    super.setGrabFocusEnabled(grabFocus);
  }

  public boolean _isGrabFocusEnabled() {
    return super.isGrabFocusEnabled();
  }

  /**
   * Overload for a press followed by a click. The four-argument overload below covers a press, a
   * drag and a release. In both, the mode argument is unwrapped to InnerViewMode.
   */
  public void _setChild(ViewMode mode, MouseEvent pressEvent, MouseEvent clickEvent) {
    super.setChild((InnerViewMode)GraphBase.unwrap(mode,InnerViewMode.class),pressEvent,clickEvent);
  }

  public void _setChild(ViewMode mode, MouseEvent pressEvent, MouseEvent dragEvent, MouseEvent releaseEvent) {
    super.setChild((InnerViewMode)GraphBase.unwrap(mode,InnerViewMode.class),pressEvent,dragEvent,releaseEvent);
  }

  public void _setParent(ViewMode mode) {
    super.setParent((InnerViewMode)GraphBase.unwrap(mode,InnerViewMode.class));
  }

  /**
   * Parent and child modes are wrapped as ViewMode on the way out, so callers never see
   * InnerViewMode.
   */
  public ViewMode _getParent() {
    return (ViewMode)GraphBase.wrap(super.getParent(), ViewMode.class);
  }

  public ViewMode _getChild() {
    return (ViewMode)GraphBase.wrap(super.getChild(), ViewMode.class);
  }

  /**
   * Raw AWT mouse handlers are also sent to the peer. The inherited dispatch that turns an event
   * into the button-specific callbacks is reached only through the underscore versions such as
   * _mousePressed.
   */
  @Override
  public void mousePressed(MouseEvent e) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mousePressed(e);
  }

  public void _mousePressed(MouseEvent e) {
    super.mousePressed(e);
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseReleased(e);
  }

  public void _mouseReleased(MouseEvent e) {
    super.mouseReleased(e);
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseClicked(e);
  }

  public void _mouseClicked(MouseEvent e) {
    super.mouseClicked(e);
  }

  @Override
  public void mouseDragged(MouseEvent e) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseDragged(e);
  }

  public void _mouseDragged(MouseEvent e) {
    super.mouseDragged(e);
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseMoved(e);
  }

  public void _mouseMoved(MouseEvent e) {
    super.mouseMoved(e);
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseEntered(e);
  }

  public void _mouseEntered(MouseEvent e) {
    super.mouseEntered(e);
  }

  @Override
  public void mouseExited(MouseEvent e) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseExited(e);
  }

  public void _mouseExited(MouseEvent e) {
    super.mouseExited(e);
  }

  /**
   * Grid snapping of a single coordinate via the inherited code, with no type conversion.
   */
  public double _getGridX(double value) {
    return super.getGridX(value);
  }

  public double _getGridY(double value) {
    return super.getGridY(value);
  }

  /**
   * The graph of the active view, wrapped as a Graph2D.
   */
  public Graph2D _getGraph2D() {
    return (Graph2D)GraphBase.wrap(super.getGraph2D(), Graph2D.class);
  }

  /**
   * Converts a view pixel coordinate to a world coordinate through the inherited code.
   */
  public double _translateX(int x) {
    return super.translateX(x);
  }

  public double _translateY(int y) {
    return super.translateY(y);
  }

  public void _setName(String name) {
    super.setName(name);
  }

  public String _getName() {
    return super.getName();
  }

  /**
   * Two overloads compute a hit from an AWT event or from world coordinates, each wrapped as
   * HitInfo.
   */
  public HitInfo _getHitInfo(MouseEvent event) {
    return (HitInfo)GraphBase.wrap(super.getHitInfo(event), HitInfo.class);
  }

  public HitInfo _getHitInfo(double x, double y) {
    return (HitInfo)GraphBase.wrap(super.getHitInfo(x,y), HitInfo.class);
  }

  /**
   * Returns the hit info stored by the inherited mode, not a new hit test.
   */
  public HitInfo _getLastHitInfo() {
    return (HitInfo)GraphBase.wrap(super.getLastHitInfo(), HitInfo.class);
  }

  /**
   * The stored value must unwrap to a HitInfoDelegate, the inner hit type.
   */
  public void _setLastHitInfo(HitInfo info) {
    super.setLastHitInfo((HitInfoDelegate)GraphBase.unwrap(info,HitInfoDelegate.class));
  }

  /**
   * Remaining button and modifier callbacks (shift, middle, right, release, drag and click) are
   * sent to the peer in the same lazy way. Each has an underscore partner that runs the inherited
   * handler.
   */
  @Override
  public void mouseShiftPressedRight(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseShiftPressedRight(x, y);
  }

  public void _mouseShiftPressedRight(double x, double y) {
    super.mouseShiftPressedRight(x, y);
  }

  @Override
  public void mouseShiftPressedMiddle(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseShiftPressedMiddle(x, y);
  }

  public void _mouseShiftPressedMiddle(double x, double y) {
    super.mouseShiftPressedMiddle(x, y);
  }

  @Override
  public void mousePressedMiddle(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mousePressedMiddle(x, y);
  }

  public void _mousePressedMiddle(double x, double y) {
    super.mousePressedMiddle(x, y);
  }

  @Override
  public void mousePressedRight(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mousePressedRight(x, y);
  }

  public void _mousePressedRight(double x, double y) {
    super.mousePressedRight(x, y);
  }

  @Override
  public void mouseReleased(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseReleased(x, y);
  }

  public void _mouseReleased(double x, double y) {
    super.mouseReleased(x, y);
  }

  @Override
  public void mouseShiftReleasedRight(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseShiftReleasedRight(x, y);
  }

  public void _mouseShiftReleasedRight(double x, double y) {
    super.mouseShiftReleasedRight(x, y);
  }

  @Override
  public void mouseReleasedMiddle(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseReleasedMiddle(x, y);
  }

  public void _mouseReleasedMiddle(double x, double y) {
    super.mouseReleasedMiddle(x, y);
  }

  @Override
  public void mouseShiftReleasedMiddle(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseShiftReleasedMiddle(x, y);
  }

  public void _mouseShiftReleasedMiddle(double x, double y) {
    super.mouseShiftReleasedMiddle(x, y);
  }

  @Override
  public void mouseDraggedMiddle(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseDraggedMiddle(x, y);
  }

  public void _mouseDraggedMiddle(double x, double y) {
    super.mouseDraggedMiddle(x, y);
  }

  @Override
  public void mouseDraggedRight(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseDraggedRight(x, y);
  }

  public void _mouseDraggedRight(double x, double y) {
    super.mouseDraggedRight(x, y);
  }

  @Override
  public void mouseClicked(double x, double y) {
    if(peer == null) peer = (CreateEdgeMode)GraphBase._currentPeer;
    peer.mouseClicked(x, y);
  }

  public void _mouseClicked(double x, double y) {
    super.mouseClicked(x, y);
  }

  /**
   * Modifier tests and masks are AWT ints and events, so they are passed through unconverted.
   */
  public boolean _isModifierPressed(MouseEvent event) {
    return super.isModifierPressed(event);
  }

  public int _getModifierMask() {
    return super.getModifierMask();
  }

  public void _setModifierMask(int mask) {
    super.setModifierMask(mask);
  }

  /**
   * The last-event getters return the AWT events recorded by the inherited mode, unchanged.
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
