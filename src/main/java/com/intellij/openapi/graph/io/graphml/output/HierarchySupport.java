/*
 * Answers hierarchy questions for the GraphML writer. Every method takes the current write
 * context, and together the root, parent, children, subgraph and subgraph-edge queries let a
 * caller descend from the root node through nested graphs.
 */
package com.intellij.openapi.graph.io.graphml.output;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.EdgeList;
import com.intellij.openapi.graph.base.Graph;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.base.NodeList;

/**
 * Describes the nesting of nodes written as nested graphs.
 */
public interface HierarchySupport {
  boolean isLeafNode(GraphMLWriteContext context, Node node);

  NodeList getChildren(GraphMLWriteContext context, Node node);

  Node getRoot(GraphMLWriteContext context);

  Node getParent(GraphMLWriteContext context, Node node);

  Node getNearestCommonAncestor(GraphMLWriteContext context, Node node1, Node node2);

  EdgeList getSubgraphEdges(GraphMLWriteContext context, Graph graph);

  Graph getSubgraph(GraphMLWriteContext context, Node node);

  /**
   * The ends of an edge are asked of this support, together with the context, rather than read
   * from the edge alone.
   */
  Node getSourceNode(GraphMLWriteContext context, Edge edge);

  Node getTargetNode(GraphMLWriteContext context, Edge edge);
}
