package com.intellij.openapi.graph.layout.labeling;

/**
 * Labeling by choosing an independent set of non-overlapping candidates (inner:
 * app.layout.labeling.CoreMISLabelingAlgorithm).
 */
public interface MISLabelingAlgorithm extends AbstractLabelingAlgorithm
{
  /**
   * The strategy is a byte code, not an enum.
   */
  byte getOptimizationStrategy();

  void setOptimizationStrategy(byte strategy);
}
