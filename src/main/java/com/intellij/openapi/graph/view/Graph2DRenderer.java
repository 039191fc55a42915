/*
 * Paints a Graph2D onto a Graphics2D, either fully or along a sloppy path.
 */
package com.intellij.openapi.graph.view;

import java.awt.Graphics2D;

/**
 * Paints a Graph2D (inner: app.navigation.Renderer).
 */
public interface Graph2DRenderer {
  void paint(Graphics2D graphics2D, Graph2D graph2D);

  void paintSloppy(Graphics2D graphics2D, Graph2D graph2D);
}
