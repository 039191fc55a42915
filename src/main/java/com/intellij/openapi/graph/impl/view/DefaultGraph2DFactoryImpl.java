package com.intellij.openapi.graph.impl.view;

import api.e;
import api.q;
import app.navigation.jb;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Graph;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.DefaultGraph2DFactory;

/**
 * Facade that unwraps API graph objects, calls the internal factory, and wraps each result back
 * into the API type.
 */
public class DefaultGraph2DFactoryImpl extends GraphBase implements DefaultGraph2DFactory
{
  private final jb peer;

  public DefaultGraph2DFactoryImpl(final jb peer)
  {
    super(peer);
    this.peer = peer;
  }


  /**
   * The argument is unwrapped as a plain Object, so values that are not wrappers reach the factory
   * as they are.
   */
  public Graph createGraph(Object objects)
  {
    return (Graph)GraphBase.wrap(peer.a(GraphBase.unwrap(objects, Object.class)),Graph.class);
  }

  public Node createNode(Graph graph, Object objects)
  {
    return (Node)GraphBase.wrap(peer.a((q)GraphBase.unwrap(graph, q.class), GraphBase.unwrap(objects, Object.class)),Node.class);
  }

  /**
   * Both end nodes must belong to the given graph, since all three are unwrapped and handed to the
   * same factory call.
   */
  public Edge createEdge(Graph graph, Node node, Node node1, Object objects)
  {
    return (Edge)GraphBase.wrap(peer.a((q)GraphBase.unwrap(graph, q.class), (e)GraphBase.unwrap(node, e.class), (e)GraphBase.unwrap(node1, e.class), GraphBase.unwrap(objects, Object.class)),Edge.class);
  }
}
