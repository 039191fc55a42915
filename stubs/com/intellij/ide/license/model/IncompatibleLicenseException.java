// Stand-in for the IDE licensing library's com.intellij.ide.license.model.IncompatibleLicenseException: a key for another product version.
package com.intellij.ide.license.model;

public class IncompatibleLicenseException extends InvalidLicenseException {
  public IncompatibleLicenseException(String message) {
    super(message);
  }
}
