package com.intellij.openapi.graph.view.hierarchy;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;

/**
 * Sets up an edge between the content of a closed group and the rest of the graph (inner: app.navigation.hierarchy.InterEdgeConfigurator).
 */
public interface InterEdgeConfigurator {
  /**
   * isOutgoing gives the edge direction relative to n, and container is passed separately.
   */
  void configureEdge(Edge interEdge, boolean isOutgoing, Node n, Node container);
}
