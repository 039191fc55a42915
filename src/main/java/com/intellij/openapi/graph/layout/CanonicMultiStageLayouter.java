package com.intellij.openapi.graph.layout;

/**
 * A layouter whose own algorithm runs inside a fixed pipeline of stages (inner:
 * app.layout.AbstractLayouter).
 */
public interface CanonicMultiStageLayouter extends Layouter
{
  /**
   * Covers the core algorithm alone, without the pipeline stages around it.
   */
  boolean canLayoutCore(LayoutGraph graph);

  void doLayoutCore(LayoutGraph graph);
}
