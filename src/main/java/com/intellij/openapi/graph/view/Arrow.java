package com.intellij.openapi.graph.view;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * The arrow at an end of an edge (inner: app.navigation.Arrow2).
 */
public interface Arrow {
  byte getType();

  String getCustomName();

  Shape getShape();

  /**
   * Paints either at an anchor point with a direction vector, or through an affine transform.
   */
  void paint(Graphics2D gfx, double anchorX, double anchorY, double unitX, double unitY);

  void paint(Graphics2D gfx, AffineTransform transform);

  double getArrowLength();

  /**
   * Arrow length and clip length are read separately and may differ.
   */
  double getClipLength();
}
