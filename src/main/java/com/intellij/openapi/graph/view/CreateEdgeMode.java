/*
 * A view mode for drawing an edge between two nodes, in which every public method forwards one to
 * one to a peer built in the constructor. The hooks cover accepting and declining source and
 * target nodes, finding the node under a point, accepting bends, computing port offsets, creating
 * the edge in a Graph2D with a given realizer, and reporting the edge's movement and creation. The
 * group-node settings, a border width and whether a drop on a group node's label may connect, live
 * in the peer, not in this class.
 */
package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.graph.impl.view.CreateEdgeModeImpl;

/**
 * Creates an edge by a drag from its source node to its target node.
 */
public class CreateEdgeMode extends ViewMode {
  public CreateEdgeMode() {
    super(mode -> new CreateEdgeModeImpl((CreateEdgeMode) mode));
  }

  private CreateEdgeModePeer peer() {
    // Casts the stored peer on each call, so this class keeps no typed peer reference of its own;
    // a peer not implementing CreateEdgeModePeer makes the cast throw ClassCastException.
    return (CreateEdgeModePeer) _getPeer();
  }

  public YPoint getSourcePortOffset(boolean nodeIsSource, Node node, double x, double y) {
    return peer()._getSourcePortOffset(nodeIsSource, node, x, y);
  }

  public YPoint getTargetPortOffset(boolean nodeIsSource, Node node, double x, double y) {
    return peer()._getTargetPortOffset(nodeIsSource, node, x, y);
  }

  /**
   * Overload taking the dummy edge, whether the node changed and an x and y offset, all passed
   * straight through to the peer.
   */
  public YPoint getTargetPortOffset(Edge dummyEdge, boolean nodeIsSource, Node node, double x, double y, boolean nodeChanged, double xoff, double yoff) {
    return peer()._getTargetPortOffset(dummyEdge, nodeIsSource, node, x, y, nodeChanged, xoff, yoff);
  }

  /**
   * Returns whatever edge the peer creates from the given source, target and realizer in the given
   * graph.
   */
  public Edge createEdge(Graph2D graph, Node sourceNode, Node targetNode, EdgeRealizer realizer) {
    return peer()._createEdge(graph, sourceNode, targetNode, realizer);
  }

  public boolean acceptBend(Node sourceNode, Node targetNode, double x, double y) {
    return peer()._acceptBend(sourceNode, targetNode, x, y);
  }

  /**
   * Hit testing is delegated as well, so the node found for a point comes entirely from the peer.
   */
  public Node determineHitNode(Graph2D graph, double x, double y) {
    return peer()._determineHitNode(graph, x, y);
  }

  /**
   * The width passes to the peer unchanged; no range check happens here.
   */
  public void setGroupBorderWidth(int borderWidth) {
    peer()._setGroupBorderWidth(borderWidth);
  }

  public int getGroupBorderWidth() {
    return peer()._getGroupBorderWidth();
  }

  public boolean isConnectOnGroupNodeLabelEnabled() {
    return peer()._isConnectOnGroupNodeLabelEnabled();
  }

  public void setConnectOnGroupNodeLabelEnabled(boolean canConnect) {
    peer()._setConnectOnGroupNodeLabelEnabled(canConnect);
  }

  public void edgeMoved(double x, double y) {
    peer()._edgeMoved(x, y);
  }

  public void edgeCreated(Edge edge) {
    peer()._edgeCreated(edge);
  }

  public boolean acceptSourceNode(Node node, double x, double y) {
    return peer()._acceptSourceNode(node, x, y);
  }

  public void targetNodeDeclined(Node node, double x, double y) {
    peer()._targetNodeDeclined(node, x, y);
  }

  public boolean acceptTargetNode(Node node, double x, double y) {
    return peer()._acceptTargetNode(node, x, y);
  }

  public void sourceNodeDeclined(Node node, double x, double y) {
    peer()._sourceNodeDeclined(node, x, y);
  }

  /**
   * The inner mode behind a CreateEdgeMode.
   */
  public interface CreateEdgeModePeer extends ViewModePeer {
    YPoint _getSourcePortOffset(boolean nodeIsSource, Node node, double x, double y);

    YPoint _getTargetPortOffset(boolean nodeIsSource, Node node, double x, double y);

    YPoint _getTargetPortOffset(Edge dummyEdge, boolean nodeIsSource, Node node, double x, double y, boolean nodeChanged, double xoff, double yoff);

    Edge _createEdge(Graph2D graph, Node sourceNode, Node targetNode, EdgeRealizer realizer);

    boolean _acceptBend(Node sourceNode, Node targetNode, double x, double y);

    Node _determineHitNode(Graph2D graph, double x, double y);

    void _setGroupBorderWidth(int borderWidth);

    int _getGroupBorderWidth();

    boolean _isConnectOnGroupNodeLabelEnabled();

    void _setConnectOnGroupNodeLabelEnabled(boolean canConnect);

    void _edgeMoved(double x, double y);

    void _edgeCreated(Edge edge);

    boolean _acceptSourceNode(Node node, double x, double y);

    void _targetNodeDeclined(Node node, double x, double y);

    boolean _acceptTargetNode(Node node, double x, double y);

    void _sourceNodeDeclined(Node node, double x, double y);
  }
}
