package com.intellij.openapi.graph.layout.router;

import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Routes only the selected edges of big graphs (inner: app.layout.config.ReducedSphereOfActionStage2).
 */
public interface ReducedSphereOfActionStage extends LayoutStage
{
  /**
   * The same int threshold pair as PatchRouterStage, declared again on this type.
   */
  void setActivationThreshold(int activationThreshold);

  int getActivationThreshold();
}
