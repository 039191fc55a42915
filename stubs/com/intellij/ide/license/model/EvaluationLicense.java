// Stand-in for the IDE licensing library's com.intellij.ide.license.model.EvaluationLicense: a free evaluation period.
package com.intellij.ide.license.model;

import com.intellij.ide.license.ActiveLicense;

import java.util.Date;

/**
 * The evaluation runs until its end date, which the caller's licence store gives.
 */
public class EvaluationLicense implements ActiveLicense {
  private final Date endDate;

  public EvaluationLicense(Date endDate) {
    this.endDate = endDate;
  }

  public Date getEndDate() {
    return endDate;
  }
}
