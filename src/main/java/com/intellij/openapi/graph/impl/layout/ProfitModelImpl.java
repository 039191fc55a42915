/*
 * Lets a core profit model serve as the public ProfitModel. A label candidate is unwrapped to its
 * core form, and the core computes its profit.
 */
package com.intellij.openapi.graph.impl.layout;

import app.layout.CoreLabelCandidate;
import app.layout.CoreProfitModel;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LabelCandidate;
import com.intellij.openapi.graph.layout.ProfitModel;

public class ProfitModelImpl extends GraphBase implements ProfitModel {
  private final CoreProfitModel model;

  public ProfitModelImpl(CoreProfitModel model) {
    super(model);
    this.model = model;
  }

  public double getProfit(LabelCandidate candidate) {
    // A candidate that does not unwrap to CoreLabelCandidate makes the cast throw.
    return model.getProfit((CoreLabelCandidate) GraphBase.unwrap(candidate, CoreLabelCandidate.class));
  }
}
