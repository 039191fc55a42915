package com.intellij.openapi.graph.layout.labeling;

/**
 * Labeling with a time limit (inner: app.layout.labeling.CoreSALabeling).
 */
public interface SALabeling extends MISLabelingAlgorithm
{
  boolean isDeterministicModeEnabled();

  void setDeterministicModeEnabled(boolean enabled);

  /**
   * The limit is a long in milliseconds.
   */
  void setMaximalDuration(long millis);

  long getMaximalDuration();
}
