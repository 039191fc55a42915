/*
 * Adapts a core app.navigation.Traversal to the API Graph2DTraversal. The API Graph2D is unwrapped
 * to its core GraphView and the int argument is passed on unchanged. The core's Iterator is
 * returned as is, without wrapping its elements.
 */
package com.intellij.openapi.graph.impl.view;

import com.intellij.openapi.graph.impl.GraphBase;

public class Graph2DTraversalImpl extends GraphBase implements com.intellij.openapi.graph.view.Graph2DTraversal
{
  private final app.navigation.Traversal delegee;

  public Graph2DTraversalImpl(final app.navigation.Traversal traversal)
  {
    super(traversal);
    delegee = traversal;
  }

  public java.util.Iterator firstToLast(com.intellij.openapi.graph.view.Graph2D graph2D, int i)
  {
    return delegee.firstToLast((app.navigation.GraphView) GraphBase.unwrap(graph2D,app.navigation.GraphView.class),i);
  }

  public java.util.Iterator lastToFirst(com.intellij.openapi.graph.view.Graph2D graph2D, int i)
  {
    return delegee.lastToFirst((app.navigation.GraphView)GraphBase.unwrap(graph2D, app.navigation.GraphView.class),i);
  }
}
