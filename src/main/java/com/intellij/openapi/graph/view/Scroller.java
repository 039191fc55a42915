/*
 * Scrolls a view in steps driven by timer ticks through actionPerformed. It is configured with a
 * view, a start point, a direction, a speed factor and a drawable.
 */
package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.graph.geom.YVector;

import java.awt.event.ActionEvent;

/**
 * Scrolls a view on a timer (inner: app.navigation.ScrollerDelegate).
 */
public interface Scroller {
  void reinitializeValues(Graph2DView graph2DView, double x, double y);

  void setScrollSpeedFactor(double factor);

  double getScrollSpeedFactor();

  void setDrawable(Drawable drawable);

  Drawable getDrawable();

  /**
   * init and dispose bracket a scroller's working life.
   */
  void init();

  void dispose();

  void setDirection(double x, double y);

  void actionPerformed(ActionEvent actionEvent);

  YVector getScrollDirection();

  YPoint getScrollStart();
}
