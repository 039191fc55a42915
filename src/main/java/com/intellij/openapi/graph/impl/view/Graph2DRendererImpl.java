/*
 * Adapts a core app.navigation.Renderer to the API Graph2DRenderer. Both paint methods unwrap the
 * API Graph2D to its core GraphView and let the core renderer draw it onto the given Graphics2D,
 * which is passed unchanged.
 */
package com.intellij.openapi.graph.impl.view;

import com.intellij.openapi.graph.impl.GraphBase;

public class Graph2DRendererImpl extends GraphBase implements com.intellij.openapi.graph.view.Graph2DRenderer
{
  private final app.navigation.Renderer delegee;

  public Graph2DRendererImpl(final app.navigation.Renderer renderer)
  {
    super(renderer);
    delegee = renderer;
  }

  public void paint(java.awt.Graphics2D graphics2D, com.intellij.openapi.graph.view.Graph2D graph2D)
  {
    delegee.paint(graphics2D,(app.navigation.GraphView)GraphBase.unwrap(graph2D,app.navigation.GraphView.class));
  }

  public void paintSloppy(java.awt.Graphics2D graphics2D, com.intellij.openapi.graph.view.Graph2D graph2D)
  {
    delegee.paintSloppy(graphics2D,(app.navigation.GraphView)GraphBase.unwrap(graph2D,app.navigation.GraphView.class));
  }
}
