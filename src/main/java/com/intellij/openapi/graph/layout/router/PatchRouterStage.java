package com.intellij.openapi.graph.layout.router;

import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Routes big graphs patch by patch (inner: app.layout.config.OrthogonalLayouter).
 */
public interface PatchRouterStage extends LayoutStage
{
  /**
   * An int threshold. The same pair is declared on ReducedSphereOfActionStage.
   */
  void setActivationThreshold(int activationThreshold);

  int getActivationThreshold();
}
