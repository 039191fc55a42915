// Stand-in for the IDE licensing library's com.intellij.ide.license.model.LicenseKeyData: checks a user name and key and
// builds their licence. The key check is not part of this project, so this stand-in refuses every name and every key.
package com.intellij.ide.license.model;

import com.intellij.license.core.License;

public class LicenseKeyData {
  private static final String REFUSED = "This build cannot check license keys for product ";

  private final String productCode;
  private String userName;
  private String key;

  public LicenseKeyData(String productCode) {
    this.productCode = productCode;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void checkUserName() throws InvalidLicenseException {
    throw new InvalidLicenseException(REFUSED + productCode);
  }

  public void checkKey() throws InvalidLicenseException {
    throw new InvalidLicenseException(REFUSED + productCode);
  }

  public License buildLicense() throws InvalidLicenseException {
    throw new InvalidLicenseException(REFUSED + productCode);
  }
}
