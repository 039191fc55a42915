package com.intellij.openapi.graph.view.hierarchy;

import com.intellij.openapi.graph.geom.YDimension;
import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.view.ProxyShapeNodeRealizer;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;

/**
 * A proxy realizer for group and folder nodes whose bounds follow their content (inner: app.diagram.view.ProxyNodeRealizer).
 */
public interface ProxyAutoBoundsNodeRealizer extends ProxyShapeNodeRealizer, AutoBoundsFeature {
  YInsets getAutoBoundsInsets();

  /**
   * This overload takes java.awt.Insets, whose sides are ints; the next one takes YInsets.
   */
  void setAutoBoundsInsets(Insets insets);

  void setAutoBoundsInsets(YInsets insets);

  boolean isAutoBoundsEnabled();

  void setAutoBoundsEnabled(boolean value);

  Rectangle2D getMinimalAutoBounds();

  /**
   * Has no arguments, unlike the DefaultGenericAutoBoundsFeature form that takes a realizer.
   */
  YDimension getMinimumSize();

  YDimension getMaximumSize();
}
