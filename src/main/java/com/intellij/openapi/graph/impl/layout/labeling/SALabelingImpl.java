/*
 * Wraps a CoreSALabeling delegate, adding a deterministic-mode switch and a time limit to the
 * inherited labeling and strategy methods, each forwarded directly.
 */
package com.intellij.openapi.graph.impl.layout.labeling;

import app.layout.labeling.CoreSALabeling;

import com.intellij.openapi.graph.layout.labeling.SALabeling;

public class SALabelingImpl extends MISLabelingAlgorithmImpl implements SALabeling
{
  private final CoreSALabeling delegate5;

  public SALabelingImpl(final CoreSALabeling delegate5)
  {
    super(delegate5);
    this.delegate5 = delegate5;
  }

  public boolean isDeterministicModeEnabled()
  {
    return delegate5.isDeterministicModeEnabled();
  }

  public void setDeterministicModeEnabled(boolean b)
  {
    delegate5.setDeterministicModeEnabled(b);
  }

  /**
   * The value is passed on unchecked, so zero or negative durations reach the delegate as given.
   */
  public void setMaximalDuration(long millis)
  {
    delegate5.setMaximalDuration(millis);
  }

  public long getMaximalDuration()
  {
    return delegate5.getMaximalDuration();
  }
}
