/*
 * Lets public code look up the realizer of a node and refresh the views of an inner graph view.
 */
package com.intellij.openapi.graph.impl.view;

import api.Node2;
import app.navigation.GraphView;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.NodeRealizer;

/**
 * Public Graph2D over a graph view.
 */
public class Graph2DImpl extends GraphBase implements Graph2D {
  private final GraphView graph;

  public Graph2DImpl(GraphView graph) {
    super(graph);
    this.graph = graph;
  }

  public NodeRealizer getRealizer(Node node) {
    // The public node is unwrapped to the inner node, its realizer is fetched, and the result is
    // wrapped as a public NodeRealizer.
    return (NodeRealizer) GraphBase.wrap(graph.getNodeRealizerOf((Node2) GraphBase.unwrap(node, Node2.class)), NodeRealizer.class);
  }

  public void updateViews() {
    graph.updateViews();
  }
}
