/*
 * Single-method callback notified that the license has changed.
 */
package com.intellij.ide.license.ui;

public interface LicenseChangeListener {
  void onLicenseChanged();
}
