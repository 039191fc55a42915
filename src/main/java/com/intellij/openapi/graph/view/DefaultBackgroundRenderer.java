/*
 * Paints a background for a view: a colour, plus an image given directly or by URL resource,
 * placed at an image origin and drawn according to a byte mode code, within the rectangle passed
 * to paint.
 */
package com.intellij.openapi.graph.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;

/**
 * Paints a colour and an image behind a graph (inner: app.navigation.BackgroundRendererDelegate).
 */
public interface DefaultBackgroundRenderer
{
  URL getImageResource();

  void setGraph2DView(Graph2DView view);

  void setImageResource(URL resource);

  void setImage(Image image);

  Image getImage();

  void setColor(Color color);

  Color getColor();

  void setImageOrigin(double x, double y);

  Point getImageOrigin();

  void setMode(byte mode);

  byte getMode();

  void paint(Graphics2D gfx2d, int left, int top, int width, int height);
}
