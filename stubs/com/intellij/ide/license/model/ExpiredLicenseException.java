// Stand-in for the IDE licensing library's com.intellij.ide.license.model.ExpiredLicenseException: a key whose licence has expired.
package com.intellij.ide.license.model;

public class ExpiredLicenseException extends InvalidLicenseException {
  public ExpiredLicenseException(String message) {
    super(message);
  }
}
