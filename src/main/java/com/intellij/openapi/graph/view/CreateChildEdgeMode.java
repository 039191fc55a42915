/*
 * A view mode in which each public method forwards to a peer built in the constructor and fetched
 * back through _getPeer on every call. The hooks cover accepting a source node, declining one,
 * accepting a bend point, following the moving edge end and reporting the created edge.
 */
package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.view.CreateChildEdgeModeImpl;

/**
 * Creates a new node and an edge to it by a drag from a node to empty space.
 */
public class CreateChildEdgeMode extends ViewMode {
  public CreateChildEdgeMode() {
    // The factory casts the mode it is given to CreateChildEdgeMode and wraps it in the
    // implementation class.
    super(mode -> new CreateChildEdgeModeImpl((CreateChildEdgeMode) mode));
  }

  private CreateChildEdgeModePeer peer() {
    return (CreateChildEdgeModePeer) _getPeer();
  }

  public boolean acceptBend(Node n, double x, double y) {
    return peer()._acceptBend(n, x, y);
  }

  public void edgeMoved(double x, double y) {
    peer()._edgeMoved(x, y);
  }

  public void edgeCreated(Edge e) {
    peer()._edgeCreated(e);
  }

  public boolean acceptSourceNode(Node n, double x, double y) {
    return peer()._acceptSourceNode(n, x, y);
  }

  public void sourceNodeDeclined(Node node, double x, double y) {
    peer()._sourceNodeDeclined(node, x, y);
  }

  /**
   * The inner mode behind a CreateChildEdgeMode.
   */
  public interface CreateChildEdgeModePeer extends ViewModePeer {
    boolean _acceptBend(Node n, double x, double y);

    void _edgeMoved(double x, double y);

    void _edgeCreated(Edge e);

    boolean _acceptSourceNode(Node n, double x, double y);

    void _sourceNodeDeclined(Node node, double x, double y);
  }
}
