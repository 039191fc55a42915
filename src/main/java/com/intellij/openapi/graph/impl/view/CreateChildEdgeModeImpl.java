/*
 * Puts a CreateChildEdgeModeBase behind the CreateChildEdgeMode peer interface and routes calls in
 * two directions. The callbacks the base class dispatches (mouse handlers, acceptBend,
 * acceptSourceNode, sourceNodeDeclined, edgeMoved, edgeCreated) are forwarded to the peer, so
 * behaviour defined on the peer side takes effect. The underscore-prefixed methods run the
 * base-class logic through super, so the peer can reach the default behaviour without re-entering
 * the forwarding overrides. Graph objects crossing between the layers are converted with
 * GraphBase.wrap and GraphBase.unwrap. The peer field is the only state of its own; when it is
 * null, each forwarding method fills it from GraphBase._currentPeer before use.
 */
package com.intellij.openapi.graph.impl.view;

import api.Edge2;
import api.Node2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.ModeContext;
import app.navigation.InnerViewMode;
import app.navigation.HitInfoDelegate;
import app.navigation.CreateChildEdgeModeBase;
import app.navigation.CanvasView;

import com.intellij.openapi.graph.PeerWrapper;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.CreateChildEdgeMode;
import com.intellij.openapi.graph.view.EdgeRealizer;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.graph.view.HitInfo;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.ViewMode;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;

public class CreateChildEdgeModeImpl extends CreateChildEdgeModeBase implements CreateChildEdgeMode.CreateChildEdgeModePeer,PeerWrapper {
  /**
   * Target of every forwarded callback and the value _getPeer returns. It is null when a
   * constructor received null; the first forwarding call then fills it from
   * GraphBase._currentPeer, and since nothing here clears it, later calls reuse that value.
   */
  private CreateChildEdgeMode peer;

  /**
   * Lets PeerWrapper users get back from this implementation to its facade; before the lazy fill
   * this can return null.
   */
  public Object _getPeer() {
    return peer;
  }

  /**
   * Passes the ModeContext on to the base mode; the one-argument constructor below relies on the
   * base no-argument constructor instead.
   */
  public CreateChildEdgeModeImpl(CreateChildEdgeMode peer, ModeContext view2D)
  {
    // Java runs the base constructor before the peer assignment, so any overridden callback
    // reached during super(view2D) sees a null peer and falls back to GraphBase._currentPeer.
    super(view2D);
    this.peer = peer;
  }

  public CreateChildEdgeModeImpl(CreateChildEdgeMode peer)
  {
    this.peer = peer;
  }

  /**
   * Runs the base init directly; this class does not override init, so nothing here is forwarded
   * to the peer.
   */
  public void _init()
  {
    super.init();
  }

  public void _allowBendCreation(boolean b)
  {
    super.allowBendCreation(b);
  }

  public boolean _doAllowBendCreation()
  {
    return super.doAllowBendCreation();
  }

  /**
   * The base mode calls this on a plain left press. Control goes to the peer, and the peer reaches
   * the stock behaviour by calling _mousePressedLeft; every other forwarding method in this class
   * follows the same shape.
   */
  public void mousePressedLeft(double x, double y)
  {
    // Lazy fill: the static GraphBase._currentPeer is cast to CreateChildEdgeMode and cached in
    // the field, so this fallback runs at most until the field is non-null.
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mousePressedLeft(x, y);
  }

  public void _mousePressedLeft(double x, double y)
  {
    // Calling super rather than this.mousePressedLeft matters: the latter would dispatch to the
    // override above, go to the peer again, and could cycle between the two layers.
    super.mousePressedLeft(x, y);
  }

  public void mouseShiftPressedLeft(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseShiftPressedLeft(x, y);
  }

  public void _mouseShiftPressedLeft(double x, double y)
  {
    super.mouseShiftPressedLeft(x, y);
  }

  public NodeRealizer _createChildNodeRealizer()
  {
    // The base returns its own realizer type; wrapping it as NodeRealizer means peer-side callers
    // see only facade types.
    return (NodeRealizer)GraphBase.wrap(super.createChildNodeRealizer(), NodeRealizer.class);
  }

  public EdgeRealizer _createDummyEdgeRealizer()
  {
    return (EdgeRealizer)GraphBase.wrap(super.createDummyEdgeRealizer(), EdgeRealizer.class);
  }

  public EdgeRealizer _getDummyEdgeRealizer()
  {
    return (EdgeRealizer)GraphBase.wrap(super.getDummyEdgeRealizer(), EdgeRealizer.class);
  }

  public NodeRealizer _createDummySourceNodeRealizer(NodeRealizer nr)
  {
    // Two conversions in one call: the facade realizer nr is unwrapped to AbstractNodeRealizer for
    // the base, and the realizer the base builds from it is wrapped back to NodeRealizer before
    // returning.
    return (NodeRealizer)GraphBase.wrap(super.createDummySourceNodeRealizer((AbstractNodeRealizer)GraphBase.unwrap(nr, AbstractNodeRealizer.class)), NodeRealizer.class);
  }

  public NodeRealizer _createDummyTargetNodeRealizer(double v, double v1)
  {
    // The two coordinates reach the base unchanged; only the returned realizer is wrapped.
    return (NodeRealizer)GraphBase.wrap(super.createDummyTargetNodeRealizer(v, v1), NodeRealizer.class);
  }

  public NodeRealizer _getDummyTargetNodeRealizer()
  {
    return (NodeRealizer)GraphBase.wrap(super.getDummyTargetNodeRealizer(), NodeRealizer.class);
  }

  public NodeRealizer _getDummySourceNodeRealizer()
  {
    return (NodeRealizer)GraphBase.wrap(super.getDummySourceNodeRealizer(), NodeRealizer.class);
  }

  public void mouseReleasedRight(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseReleasedRight(x, y);
  }

  public void _mouseReleasedRight(double x, double y)
  {
    super.mouseReleasedRight(x, y);
  }

  public void mouseShiftReleasedLeft(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseShiftReleasedLeft(x, y);
  }

  public void _mouseShiftReleasedLeft(double x, double y)
  {
    super.mouseShiftReleasedLeft(x, y);
  }

  public void mouseReleasedLeft(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseReleasedLeft(x, y);
  }

  public void _mouseReleasedLeft(double x, double y)
  {
    super.mouseReleasedLeft(x, y);
  }

  /**
   * The base passes its own Node2; it is wrapped as a facade Node for the peer, and the peer's
   * boolean goes back to the base unchanged, so the peer side decides whether the bend is accepted
   * at (x, y).
   */
  public boolean acceptBend(Node2 n, double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    return peer.acceptBend((Node)GraphBase.wrap(n, Node.class), x, y);
  }

  /**
   * Reverse of acceptBend above: the facade Node is unwrapped to Node2 so the base check gets the
   * type it works on.
   */
  public boolean _acceptBend(Node n, double x, double y)
  {
    return super.acceptBend((Node2)GraphBase.unwrap(n, Node2.class), x, y);
  }

  public void mouseDraggedLeft(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseDraggedLeft(x, y);
  }

  public void _mouseDraggedLeft(double x, double y)
  {
    super.mouseDraggedLeft(x, y);
  }

  public void mouseMoved(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseMoved(x, y);
  }

  public void _mouseMoved(double x, double y)
  {
    super.mouseMoved(x, y);
  }

  /**
   * Only a base-side entry point; reactivateParent is not overridden here, so base calls to it
   * never pass through the peer.
   */
  public void _reactivateParent()
  {
    super.reactivateParent();
  }

  public void edgeMoved(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.edgeMoved(x, y);
  }

  public void _edgeMoved(double x, double y)
  {
    super.edgeMoved(x, y);
  }

  /**
   * The new edge reaches the peer as a facade Edge, wrapped from the base Edge2.
   */
  public void edgeCreated(Edge2 e)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.edgeCreated((Edge)GraphBase.wrap(e, Edge.class));
  }

  public void _edgeCreated(Edge e)
  {
    super.edgeCreated((Edge2)GraphBase.unwrap(e, Edge2.class));
  }

  /**
   * childCreated is not overridden in this class, so this is the only route from the peer into it;
   * the facade node is unwrapped to Node2 first.
   */
  public void _childCreated(Node n)
  {
    super.childCreated((Node2)GraphBase.unwrap(n, Node2.class));
  }

  public void _cancelEdgeCreation()
  {
    super.cancelEdgeCreation();
  }

  /**
   * Same wrap-and-return shape as acceptBend: the peer's answer decides whether the base takes the
   * node under (x, y) as the edge source.
   */
  public boolean acceptSourceNode(Node2 n, double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    return peer.acceptSourceNode((Node)GraphBase.wrap(n, Node.class), x, y);
  }

  public boolean _acceptSourceNode(Node n, double x, double y)
  {
    return super.acceptSourceNode((Node2)GraphBase.unwrap(n, Node2.class), x, y);
  }

  /**
   * Gives the peer the node, wrapped as Node, together with the coordinates of the declined press.
   */
  public void sourceNodeDeclined(Node2 node, double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.sourceNodeDeclined((Node)GraphBase.wrap(node, Node.class), x, y);
  }

  public void _sourceNodeDeclined(Node node, double x, double y)
  {
    super.sourceNodeDeclined((Node2)GraphBase.unwrap(node, Node2.class), x, y);
  }

  /**
   * The key code is a plain int and passes through both getter and setter without conversion.
   */
  public int _getCancelKeyCode()
  {
    return super.getCancelKeyCode();
  }

  public void _setCancelKeyCode(int i)
  {
    super.setCancelKeyCode(i);
  }

  public void _cancelEditing()
  {
    super.cancelEditing();
  }

  /**
   * PropertyChangeListener is a JDK type, so the listener methods and the firePropertyChange
   * overloads hand their arguments to the base unchanged.
   */
  public void _addPropertyChangeListener(PropertyChangeListener pcl)
  {
    super.addPropertyChangeListener(pcl);
  }

  public void _addPropertyChangeListener(String s, PropertyChangeListener pcl)
  {
    super.addPropertyChangeListener(s, pcl);
  }

  public void _removePropertyChangeListener(PropertyChangeListener pcl)
  {
    super.removePropertyChangeListener(pcl);
  }

  public void _removePropertyChangeListener(String s, PropertyChangeListener pcl)
  {
    super.removePropertyChangeListener(s, pcl);
  }

  public void _firePropertyChange(String s, Object oldV, Object newV)
  {
    super.firePropertyChange(s, oldV, newV);
  }

  public void _firePropertyChange(String s, boolean oldV, boolean newV)
  {
    super.firePropertyChange(s, oldV, newV);
  }

  public void _firePropertyChange(String s, int oldV, int newV)
  {
    super.firePropertyChange(s, oldV, newV);
  }

  public boolean _isEditing()
  {
    return super.isEditing();
  }

  public void _setEditing(boolean b)
  {
    super.setEditing(b);
  }

  /**
   * The facade view is unwrapped to the base CanvasView, which the base setActiveView takes.
   */
  public void _setActiveView(Graph2DView view)
  {
    super.setActiveView((CanvasView)GraphBase.unwrap(view, CanvasView.class));
  }

  public void _activate(boolean b)
  {
    super.activate(b);
  }

  public boolean _isActive()
  {
    return super.isActive();
  }

  public void _setGridMode(boolean b)
  {
    super.setGridMode(b);
  }

  public boolean _isGridMode()
  {
    return super.isGridMode();
  }

  public void _setGrabFocusEnabled(boolean b)
  {
    super.setGrabFocusEnabled(b);
  }

  public boolean _isGrabFocusEnabled()
  {
    return super.isGrabFocusEnabled();
  }

  /**
   * Only the child mode is unwrapped, to InnerViewMode; the AWT MouseEvent arguments are passed as
   * they are, in the same order.
   */
  public void _setChild(ViewMode viewMode, MouseEvent mouseEvent, MouseEvent mouseEvent1)
  {
    super.setChild((InnerViewMode)GraphBase.unwrap(viewMode, InnerViewMode.class), mouseEvent, mouseEvent1);
  }

  public void _setChild(ViewMode viewMode, MouseEvent mouseEvent, MouseEvent mouseEvent1, MouseEvent mouseEvent2)
  {
    super.setChild((InnerViewMode)GraphBase.unwrap(viewMode, InnerViewMode.class), mouseEvent, mouseEvent1, mouseEvent2);
  }

  public void _setParent(ViewMode viewMode)
  {
    super.setParent((InnerViewMode)GraphBase.unwrap(viewMode, InnerViewMode.class));
  }

  /**
   * Parent and child are held by the base as its own mode type and are wrapped as ViewMode on the
   * way out.
   */
  public ViewMode _getParent()
  {
    return (ViewMode)GraphBase.wrap(super.getParent(), ViewMode.class);
  }

  public ViewMode _getChild()
  {
    return (ViewMode)GraphBase.wrap(super.getChild(), ViewMode.class);
  }

  /**
   * The MouseEvent overloads forward the raw AWT event to the peer without conversion, the same
   * way the coordinate overloads forward their doubles.
   */
  public void mousePressed(MouseEvent mouseEvent)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mousePressed(mouseEvent);
  }

  public void _mousePressed(MouseEvent mouseEvent)
  {
    super.mousePressed(mouseEvent);
  }

  public void mouseReleased(MouseEvent mouseEvent)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseReleased(mouseEvent);
  }

  public void _mouseReleased(MouseEvent mouseEvent)
  {
    super.mouseReleased(mouseEvent);
  }

  public void mouseClicked(MouseEvent mouseEvent)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseClicked(mouseEvent);
  }

  public void _mouseClicked(MouseEvent mouseEvent)
  {
    super.mouseClicked(mouseEvent);
  }

  public void mouseDragged(MouseEvent mouseEvent)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseDragged(mouseEvent);
  }

  public void _mouseDragged(MouseEvent mouseEvent)
  {
    super.mouseDragged(mouseEvent);
  }

  /**
   * mouseMoved has two overloads, one taking a MouseEvent and one taking coordinates, and each is
   * forwarded on its own.
   */
  public void mouseMoved(MouseEvent mouseEvent)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseMoved(mouseEvent);
  }

  public void _mouseMoved(MouseEvent mouseEvent)
  {
    super.mouseMoved(mouseEvent);
  }

  public void mouseEntered(MouseEvent mouseEvent)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseEntered(mouseEvent);
  }

  public void _mouseEntered(MouseEvent mouseEvent)
  {
    super.mouseEntered(mouseEvent);
  }

  public void mouseExited(MouseEvent mouseEvent)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseExited(mouseEvent);
  }

  public void _mouseExited(MouseEvent mouseEvent)
  {
    super.mouseExited(mouseEvent);
  }

  /**
   * Passes the coordinate to the base grid logic; the result comes back as a plain double with no
   * conversion.
   */
  public double _getGridX(double grid_x)
  {
    return super.getGridX(grid_x);
  }

  public double _getGridY(double grid_y)
  {
    return super.getGridY(grid_y);
  }

  public Graph2D _getGraph2D()
  {
    return (Graph2D)GraphBase.wrap(super.getGraph2D(), Graph2D.class);
  }

  /**
   * Converts an int view coordinate into a double through the base; no wrapping is needed since
   * both are primitives.
   */
  public double _translateX(int view_x)
  {
    return super.translateX(view_x);
  }

  public double _translateY(int view_y)
  {
    return super.translateY(view_y);
  }

  public void _setName(String name)
  {
    super.setName(name);
  }

  public String _getName()
  {
    return super.getName();
  }

  /**
   * The base hit result is wrapped as the facade HitInfo, for both the MouseEvent and the
   * coordinate overload.
   */
  public HitInfo _getHitInfo(MouseEvent e)
  {
    return (HitInfo)GraphBase.wrap(super.getHitInfo(e), HitInfo.class);
  }

  public HitInfo _getHitInfo(double x, double y)
  {
    return (HitInfo)GraphBase.wrap(super.getHitInfo(x, y), HitInfo.class);
  }

  public HitInfo _getLastHitInfo()
  {
    return (HitInfo)GraphBase.wrap(super.getLastHitInfo(), HitInfo.class);
  }

  /**
   * The reverse of _getLastHitInfo: the facade HitInfo is unwrapped to HitInfoDelegate before it
   * is stored by the base.
   */
  public void _setLastHitInfo(HitInfo hitInfo)
  {
    super.setLastHitInfo((HitInfoDelegate)GraphBase.unwrap(hitInfo, HitInfoDelegate.class));
  }

  /**
   * The remaining press, release, drag and click variants for the right and middle buttons and
   * their Shift forms are forwarded to the peer one by one, each paired with an underscore method
   * that calls super.
   */
  public void mouseShiftPressedRight(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseShiftPressedRight(x, y);
  }

  public void _mouseShiftPressedRight(double x, double y)
  {
    super.mouseShiftPressedRight(x, y);
  }

  public void mouseShiftPressedMiddle(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseShiftPressedMiddle(x, y);
  }

  public void _mouseShiftPressedMiddle(double x, double y)
  {
    super.mouseShiftPressedMiddle(x, y);
  }

  public void mousePressedMiddle(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mousePressedMiddle(x, y);
  }

  public void _mousePressedMiddle(double x, double y)
  {
    super.mousePressedMiddle(x, y);
  }

  public void mousePressedRight(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mousePressedRight(x, y);
  }

  public void _mousePressedRight(double x, double y)
  {
    super.mousePressedRight(x, y);
  }

  public void mouseReleased(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseReleased(x, y);
  }

  public void _mouseReleased(double x, double y)
  {
    super.mouseReleased(x, y);
  }

  public void mouseShiftReleasedRight(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseShiftReleasedRight(x, y);
  }

  public void _mouseShiftReleasedRight(double x, double y)
  {
    super.mouseShiftReleasedRight(x, y);
  }

  public void mouseReleasedMiddle(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseReleasedMiddle(x, y);
  }

  public void _mouseReleasedMiddle(double x, double y)
  {
    super.mouseReleasedMiddle(x, y);
  }

  public void mouseShiftReleasedMiddle(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseShiftReleasedMiddle(x, y);
  }

  public void _mouseShiftReleasedMiddle(double x, double y)
  {
    super.mouseShiftReleasedMiddle(x, y);
  }

  public void mouseDraggedMiddle(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseDraggedMiddle(x, y);
  }

  public void _mouseDraggedMiddle(double x, double y)
  {
    super.mouseDraggedMiddle(x, y);
  }

  public void mouseDraggedRight(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseDraggedRight(x, y);
  }

  public void _mouseDraggedRight(double x, double y)
  {
    super.mouseDraggedRight(x, y);
  }

  public void mouseClicked(double x, double y)
  {
    if (peer == null) peer = (CreateChildEdgeMode)GraphBase._currentPeer;
    peer.mouseClicked(x, y);
  }

  public void _mouseClicked(double x, double y)
  {
    super.mouseClicked(x, y);
  }

  /**
   * Modifier checks and the modifier mask are handled entirely by the base; the int mask passes
   * through unchanged.
   */
  public boolean _isModifierPressed(MouseEvent e)
  {
    return super.isModifierPressed(e);
  }

  public int _getModifierMask()
  {
    return super.getModifierMask();
  }

  public void _setModifierMask(int modifierMask)
  {
    super.setModifierMask(modifierMask);
  }

  /**
   * The stored press, drag, move, release and click events are AWT objects and are returned from
   * the base without wrapping.
   */
  public MouseEvent _getLastPressEvent()
  {
    return super.getLastPressEvent();
  }

  public MouseEvent _getLastDragEvent()
  {
    return super.getLastDragEvent();
  }

  public MouseEvent _getLastMoveEvent()
  {
    return super.getLastMoveEvent();
  }

  public MouseEvent _getLastReleaseEvent()
  {
    return super.getLastReleaseEvent();
  }

  public MouseEvent _getLastClickEvent()
  {
    return super.getLastClickEvent();
  }
}
