/*
 * Collects the selected nodes of a builder's graph: the public Graph2D is unwrapped to its inner
 * GraphView, its selection cursor is walked, and each inner node is wrapped as a public Node, in
 * cursor order.
 */
package com.intellij.openapi.graph.builder.util;

import api.NodeCursor2;
import app.navigation.GraphView;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Graph2D;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the graphs of builders.
 */
public class GraphViewUtil {
  private GraphViewUtil() {
  }

  public static List<Node> getSelectedNodes(Graph2D graph) {
    List<Node> nodes = new ArrayList<Node>();
    for (NodeCursor2 nc = ((GraphView) GraphBase.unwrap(graph, GraphView.class)).getSelectedNodes(); nc.ok(); nc.next()) {
      nodes.add((Node) GraphBase.wrap(nc.node(), Node.class));
    }
    return nodes;
  }
}
