package com.intellij.openapi.graph.layout;

/**
 * A layouter that runs around a core layouter (inner: app.layout.CompositeLayouter).
 */
public interface LayoutStage extends Layouter
{
  /**
   * The layouter that this stage wraps.
   */
  Layouter getCoreLayouter();

  void setCoreLayouter(Layouter coreLayouter);
}
