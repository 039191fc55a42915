package com.intellij.openapi.graph.view;

/**
 * The look and bounds of a node in a graph view (inner: app.navigation.AbstractNodeRealizer).
 */
public interface NodeRealizer {
  /**
   * Only position is exposed here. Size is declared by subinterfaces such as
   * ProxyShapeNodeRealizer.
   */
  double getX();

  double getY();

  void setX(double x);

  void setY(double y);
}
