// Stand-in for the IDE licensing library's com.intellij.ide.license.LicenseProvider: where the licence panels get their licences.
package com.intellij.ide.license;

import com.intellij.ide.license.model.EvaluationLicense;
import com.intellij.ide.license.model.KeyLicense;
import com.intellij.ide.license.model.PurchaseLicense;

/**
 * Each getter may return null when the product offers no licence of that kind.
 */
public interface LicenseProvider {
  ActiveLicense getActiveLicense();

  EvaluationLicense getEvaluationLicense();

  PurchaseLicense getPurchaseLicense();

  KeyLicense getKeyLicense();
}
