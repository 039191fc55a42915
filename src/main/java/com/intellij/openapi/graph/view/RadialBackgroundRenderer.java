package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.base.Node;

import java.awt.Color;
import java.util.Vector;

/**
 * A background with rings around a centre node (inner: app.navigation.RadialBackgroundRendererDelegate).
 */
public interface RadialBackgroundRenderer extends DefaultBackgroundRenderer
{
  void addRadial(double radial);

  /**
   * The Vector overload is raw, so its elements are not type-checked when compiling.
   */
  void setRadials(Vector radialsVector);

  void setRadials(int radiusCount, int maxRadius);

  void setRadialColors(Color colorMin, Color colorMax);

  void setCenterNode(Node centerNode);
}
