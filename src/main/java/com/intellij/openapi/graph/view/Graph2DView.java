package com.intellij.openapi.graph.view;

import java.awt.Point;

import javax.swing.JComponent;

/**
 * The Swing view of a Graph2D (inner: app.navigation.CanvasView).
 */
public interface Graph2DView {
  /** The drawing mode in which the graph is drawn as usual. */
  int NORMAL_MODE = 0;

  JComponent getCanvasComponent();

  Graph2D getGraph2D();

  /**
   * NORMAL_MODE, which is 0, is the only drawing mode value this interface declares; others are
   * passed as plain ints.
   */
  void setDrawingMode(int mode);

  void addViewMode(ViewMode mode);

  void removeViewMode(ViewMode mode);

  double getZoom();

  void setZoom(double zoom);

  Point getViewPoint();

  void setViewPoint(int x, int y);

  void updateView();
}
