package com.intellij.openapi.graph.view.hierarchy;

import com.intellij.openapi.graph.geom.YInsets;

import java.awt.geom.Rectangle2D;

/**
 * A node whose bounds follow its content (inner: app.navigation.hierarchy.AutoBoundsFeature).
 */
public interface AutoBoundsFeature {
  /**
   * Turns on or off whether the node's bounds follow its content.
   */
  void setAutoBoundsEnabled(boolean enabled);

  boolean isAutoBoundsEnabled();

  Rectangle2D getMinimalAutoBounds();

  /**
   * These insets go with the auto bounds settings above.
   */
  void setAutoBoundsInsets(YInsets YInsets);

  YInsets getAutoBoundsInsets();
}
