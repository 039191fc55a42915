/*
 * Contract for one selectable license choice: its radio button, its panel, an active flag and the
 * license it would yield, possibly null.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.license.ActiveLicense;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.jetbrains.annotations.Nullable;

public interface LicenseOption {
  boolean isActive();

  void setActive(boolean active);

  JRadioButton getRadioButton();

  JPanel getPanel();

  @Nullable
  ActiveLicense getLicense();
}
