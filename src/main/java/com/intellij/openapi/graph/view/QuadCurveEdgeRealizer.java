package com.intellij.openapi.graph.view;

/**
 * An edge drawn as quadratic curves through its bends (inner: app.navigation.QuadCurveEdgeRealizer).
 */
public interface QuadCurveEdgeRealizer extends EdgeRealizer {
  /**
   * Straightness is a double, and this interface enforces no range on it.
   */
  double getStraightness();

  void setStraightness(double straightness);
}
