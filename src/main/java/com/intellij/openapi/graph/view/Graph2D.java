package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.base.Graph;
import com.intellij.openapi.graph.base.Node;

/**
 * A graph whose nodes and edges carry realizers (inner: app.navigation.GraphView).
 */
public interface Graph2D extends Graph {
  /**
   * Only node realizers can be reached here, because this interface declares no getter for edges.
   */
  NodeRealizer getRealizer(Node node);

  /**
   * Repaints every view of the graph.
   */
  void updateViews();
}
