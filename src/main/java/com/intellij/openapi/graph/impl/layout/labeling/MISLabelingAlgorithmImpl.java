/*
 * Adds the optimization-strategy setting on top of the labeling wrapper, forwarding it to a
 * CoreMISLabelingAlgorithm delegate that is also passed up the constructor chain.
 */
package com.intellij.openapi.graph.impl.layout.labeling;

import app.layout.labeling.CoreMISLabelingAlgorithm;

import com.intellij.openapi.graph.layout.labeling.MISLabelingAlgorithm;

public abstract class MISLabelingAlgorithmImpl extends AbstractLabelingAlgorithmImpl implements MISLabelingAlgorithm
{
  private final CoreMISLabelingAlgorithm delegate3;

  public MISLabelingAlgorithmImpl(final CoreMISLabelingAlgorithm delegate3)
  {
    super(delegate3);
    this.delegate3 = delegate3;
  }

  /**
   * The strategy is a byte code passed through unchanged; the delegate decides which values are
   * valid.
   */
  public byte getOptimizationStrategy()
  {
    return delegate3.getOptimizationStrategy();
  }

  public void setOptimizationStrategy(byte strategy)
  {
    delegate3.setOptimizationStrategy(strategy);
  }
}
