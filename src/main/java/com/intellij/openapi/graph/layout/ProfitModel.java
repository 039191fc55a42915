package com.intellij.openapi.graph.layout;

/**
 * Rates label candidates (inner: app.layout.CoreProfitModel).
 */
public interface ProfitModel
{
  /**
   * The model is swappable through AbstractLabelingAlgorithm.setProfitModel, which also offers a
   * getProfit with this same signature.
   */
  double getProfit(LabelCandidate candidate);
}
