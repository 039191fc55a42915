package com.intellij.openapi.graph.layout;

/**
 * Removes the bends that lie on a straight line with their neighbours (inner: app.layout.RemoveColinearBendsCore).
 */
public interface RemoveColinearBendsStage extends LayoutStage
{
  /**
   * The scale is a plain double with no range declared here.
   */
  double getScale();

  void setScale(double scale);
}
