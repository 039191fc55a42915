package com.intellij.ide.license.ui;

/**
 * What LicenseDataEditPanel offers besides the licences themselves: the purchase options and the
 * pages its link leads to.
 */
public class LicenseSettings {
  private final String purchaseOptions;
  private final String purchaseUrl;
  /**
   * The fields are fixed at construction, and there are no setters, so a change needs a new
   * instance.
   */
  private final String evaluationUrl;

  /**
   * purchaseOptions is HTML; evaluationUrl is null when the product has no evaluation, and the form
   * then links to purchaseUrl.
   */
  public LicenseSettings(String purchaseOptions, String purchaseUrl, String evaluationUrl) {
    this.purchaseOptions = purchaseOptions;
    this.purchaseUrl = purchaseUrl;
    this.evaluationUrl = evaluationUrl;
  }

  /**
   * This is passed on as is; PurchaseLicensePanel shows it in an HTML pane.
   */
  public String getPurchaseOptions() {
    return purchaseOptions;
  }

  public String getPurchaseUrl() {
    return purchaseUrl;
  }

  public String getEvaluationUrl() {
    return evaluationUrl;
  }
}
