/*
 * Binds a CoreGreedyMISLabeling delegate into the MIS labeling wrapper chain; all behaviour comes
 * from the inherited forwarding methods.
 */
package com.intellij.openapi.graph.impl.layout.labeling;

import app.layout.labeling.CoreGreedyMISLabeling;

import com.intellij.openapi.graph.layout.labeling.GreedyMISLabeling;

public class GreedyMISLabelingImpl extends MISLabelingAlgorithmImpl implements GreedyMISLabeling
{
  private final CoreGreedyMISLabeling delegate4;

  public GreedyMISLabelingImpl(final CoreGreedyMISLabeling delegate4)
  {
    super(delegate4);
    this.delegate4 = delegate4;
  }
}
