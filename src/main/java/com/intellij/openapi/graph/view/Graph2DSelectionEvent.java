package com.intellij.openapi.graph.view;

import java.util.EventObject;

/**
 * Tells that the selection state of a node, edge, bend or label of a graph changed.
 */
public abstract class Graph2DSelectionEvent extends EventObject {
  /**
   * EventObject rejects a null source with IllegalArgumentException, so every selection event
   * needs a non-null source.
   */
  protected Graph2DSelectionEvent(Object source) {
    super(source);
  }

  public abstract boolean isNodeSelection();

  public abstract boolean isEdgeSelection();

  public abstract boolean isBendSelection();

  /**
   * Returns the element whose selection changed.
   */
  public abstract Object getSubject();

  public abstract Graph2D getGraph2D();
}
