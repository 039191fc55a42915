/*
 * Adapts an inner canvas view to the public Graph2DView. Zoom, view point, drawing mode and the
 * canvas component pass straight through. The graph and the view modes cross between public and
 * inner types.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.CanvasView;
import app.navigation.InnerViewMode;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.graph.view.ViewMode;

import java.awt.Point;

import javax.swing.JComponent;

/**
 * Public Graph2DView over a canvas view.
 */
public class Graph2DViewImpl extends GraphBase implements Graph2DView {
  private final CanvasView view;

  public Graph2DViewImpl(CanvasView view) {
    super(view);
    this.view = view;
  }

  public JComponent getCanvasComponent() {
    return view.getCanvasComponent();
  }

  public Graph2D getGraph2D() {
    // Returns the inner view's graph, wrapped as a public Graph2D.
    return (Graph2D) GraphBase.wrap(view.getGraphView(), Graph2D.class);
  }

  public void setDrawingMode(int mode) {
    view.setDrawingMode(mode);
  }

  public void addViewMode(ViewMode mode) {
    // The mode is added as its inner InnerViewMode. removeViewMode unwraps the same way, so add
    // and remove must be given public modes that unwrap to the same inner object.
    view.addViewMode((InnerViewMode) GraphBase.unwrap(mode, InnerViewMode.class));
  }

  public void removeViewMode(ViewMode mode) {
    view.removeViewMode((InnerViewMode) GraphBase.unwrap(mode, InnerViewMode.class));
  }

  public double getZoom() {
    return view.getZoom();
  }

  public void setZoom(double zoom) {
    view.setZoom(zoom);
  }

  public Point getViewPoint() {
    return view.getViewPoint();
  }

  public void setViewPoint(int x, int y) {
    view.setViewPoint(x, y);
  }

  public void updateView() {
    view.updateView();
  }
}
