// Stand-in for the IDE licensing library's com.intellij.ide.license.model.InvalidLicenseException: a user name or key was refused.
package com.intellij.ide.license.model;

public class InvalidLicenseException extends Exception {
  public InvalidLicenseException(String message) {
    super(message);
  }
}
