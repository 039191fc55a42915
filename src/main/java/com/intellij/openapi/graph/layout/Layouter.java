package com.intellij.openapi.graph.layout;

/**
 * A layout algorithm (inner: app.layout.CoreLayouter).
 */
public interface Layouter
{
  /**
   * Tells whether doLayout can run on the given graph.
   */
  boolean canLayout(LayoutGraph graph);

  void doLayout(LayoutGraph graph);
}
