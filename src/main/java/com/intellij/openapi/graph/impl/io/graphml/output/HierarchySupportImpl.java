/*
 * Adapts a delegate-side hierarchy query object to the public HierarchySupport interface used
 * while writing GraphML. Every method unwraps its GraphMLWriteContext to the delegate's
 * WriteContext with GraphBase.unwrap. It also unwraps any Node, Edge or Graph argument to Node2,
 * Edge2 or Graph2, then forwards the call to the one held delegate. Returned nodes, node lists,
 * edge lists and graphs are wrapped back into their public types with GraphBase.wrap. No state is
 * kept beyond the delegate reference, so any required call order is set by the delegate.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import api.Edge2;
import api.Graph2;
import api.Node2;
import app.export.graphml.output.HierarchySupportDelegate;
import app.export.graphml.output.WriteContext;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.EdgeList;
import com.intellij.openapi.graph.base.Graph;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.base.NodeList;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.HierarchySupport;

public class HierarchySupportImpl extends GraphBase implements HierarchySupport
{
  /**
   * Same object handed to the GraphBase constructor, kept here with its concrete type so the
   * hierarchy methods can be called without casting.
   */
  private final HierarchySupportDelegate _delegee;

  public HierarchySupportImpl(final HierarchySupportDelegate delegee)
  {
    super(delegee);
    _delegee = delegee;
  }


  public boolean isLeafNode(GraphMLWriteContext context, Node node)
  {
    // The boolean answer needs no wrapping, so it is returned exactly as the delegate gives it.
    return _delegee.isLeafNode((WriteContext) GraphBase.unwrap(context, WriteContext.class), (Node2) GraphBase.unwrap(node, Node2.class));
  }

  public NodeList getChildren(GraphMLWriteContext context, Node node)
  {
    // The delegate's child list is wrapped as a whole into the public NodeList type.
    return (NodeList) GraphBase.wrap(_delegee.getChildren((WriteContext) GraphBase.unwrap(context, WriteContext.class), (Node2) GraphBase.unwrap(node, Node2.class)), NodeList.class);
  }

  public Node getRoot(GraphMLWriteContext context)
  {
    // Only the context is needed to find the root, so no graph item is unwrapped here.
    return (Node) GraphBase.wrap(_delegee.getRoot((WriteContext) GraphBase.unwrap(context, WriteContext.class)), Node.class);
  }

  public Node getParent(GraphMLWriteContext context, Node node)
  {
    return (Node) GraphBase.wrap(_delegee.getParent((WriteContext) GraphBase.unwrap(context, WriteContext.class), (Node2) GraphBase.unwrap(node, Node2.class)), Node.class);
  }

  public Node getNearestCommonAncestor(GraphMLWriteContext context, Node node1, Node node2)
  {
    // Both nodes are unwrapped separately before the delegate searches for their common ancestor,
    // and the result is wrapped back to a public Node.
    return (Node) GraphBase.wrap(_delegee.getNearestCommonAncestor((WriteContext) GraphBase.unwrap(context, WriteContext.class), (Node2) GraphBase.unwrap(node1, Node2.class), (Node2) GraphBase.unwrap(node2, Node2.class)), Node.class);
  }

  public EdgeList getSubgraphEdges(GraphMLWriteContext context, Graph graph)
  {
    // Takes a Graph rather than a Node, so the graph itself is unwrapped to Graph2 before its
    // edges are requested.
    return (EdgeList) GraphBase.wrap(_delegee.getSubgraphEdges((WriteContext) GraphBase.unwrap(context, WriteContext.class), (Graph2) GraphBase.unwrap(graph, Graph2.class)), EdgeList.class);
  }

  public Graph getSubgraph(GraphMLWriteContext context, Node node)
  {
    return (Graph) GraphBase.wrap(_delegee.getSubgraph((WriteContext) GraphBase.unwrap(context, WriteContext.class), (Node2) GraphBase.unwrap(node, Node2.class)), Graph.class);
  }

  public Node getSourceNode(GraphMLWriteContext context, Edge edge)
  {
    // End nodes are resolved through the hierarchy delegate together with the write context, not
    // read off the edge by this class.
    return (Node) GraphBase.wrap(_delegee.getSourceNode((WriteContext) GraphBase.unwrap(context, WriteContext.class), (Edge2) GraphBase.unwrap(edge, Edge2.class)), Node.class);
  }

  public Node getTargetNode(GraphMLWriteContext context, Edge edge)
  {
    return (Node) GraphBase.wrap(_delegee.getTargetNode((WriteContext) GraphBase.unwrap(context, WriteContext.class), (Edge2) GraphBase.unwrap(edge, Edge2.class)), Node.class);
  }
}
