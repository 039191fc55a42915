package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Graph;
import com.intellij.openapi.graph.base.Node;

/**
 * Makes the graphs, nodes and edges of graph views (inner: app.navigation.GraphViewFactory).
 */
public interface DefaultGraph2DFactory {
  /**
   * Each method takes an untyped Object argument, and this interface does not fix what it must
   * hold.
   */
  Graph createGraph(Object objects);

  Node createNode(Graph graph, Object objects);

  Edge createEdge(Graph graph, Node node, Node node1, Object objects);
}
