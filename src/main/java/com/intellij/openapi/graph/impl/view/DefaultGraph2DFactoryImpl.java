/*
 * Adapts a GraphViewFactory to DefaultGraph2DFactory. Each create method unwraps its facade
 * arguments into the base types (Graph2, Node2), calls the delegate, and wraps the new graph, node
 * or edge back into its facade type.
 */
package com.intellij.openapi.graph.impl.view;

import api.Node2;
import api.Graph2;
import app.navigation.GraphViewFactory;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Graph;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.DefaultGraph2DFactory;

public class DefaultGraph2DFactoryImpl extends GraphBase implements DefaultGraph2DFactory
{
  private final GraphViewFactory peer;

  public DefaultGraph2DFactoryImpl(final GraphViewFactory peer)
  {
    super(peer);
    this.peer = peer;
  }


  /**
   * The objects argument also goes through GraphBase.unwrap, with Object.class as the target,
   * before it reaches the delegate.
   */
  public Graph createGraph(Object objects)
  {
    return (Graph)GraphBase.wrap(peer.createGraph(GraphBase.unwrap(objects, Object.class)),Graph.class);
  }

  public Node createNode(Graph graph, Object objects)
  {
    return (Node)GraphBase.wrap(peer.createNode((Graph2)GraphBase.unwrap(graph, Graph2.class), GraphBase.unwrap(objects, Object.class)),Node.class);
  }

  public Edge createEdge(Graph graph, Node node, Node node1, Object objects)
  {
    // Both facade nodes are unwrapped to Node2 and passed in the order given, node before node1,
    // next to the unwrapped graph.
    return (Edge)GraphBase.wrap(peer.createEdge((Graph2)GraphBase.unwrap(graph, Graph2.class), (Node2)GraphBase.unwrap(node, Node2.class), (Node2)GraphBase.unwrap(node1, Node2.class), GraphBase.unwrap(objects, Object.class)),Edge.class);
  }
}
