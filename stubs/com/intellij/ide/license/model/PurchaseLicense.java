// Stand-in for the IDE licensing library's com.intellij.ide.license.model.PurchaseLicense: the choice to buy a licence.
package com.intellij.ide.license.model;

import com.intellij.ide.license.ActiveLicense;

public class PurchaseLicense implements ActiveLicense {
}
