// Stand-in for the IDE licensing library's com.intellij.ide.license.model.KeyLicense: the licence given by a user name and key.
package com.intellij.ide.license.model;

import com.intellij.ide.license.ActiveLicense;
import com.intellij.license.core.License;

/**
 * Holds the product code keys are read for, and the licence built from the last accepted key
 * (null while there is none).
 */
public class KeyLicense implements ActiveLicense {
  private final String productCode;
  private License currentLicense;

  public KeyLicense(String productCode) {
    this.productCode = productCode;
  }

  public String getProductCode() {
    return productCode;
  }

  public License getCurrentLicense() {
    return currentLicense;
  }

  public void setCurrentLicense(License currentLicense) {
    this.currentLicense = currentLicense;
  }
}
