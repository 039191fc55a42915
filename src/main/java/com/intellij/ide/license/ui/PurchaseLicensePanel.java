/*
 * The panel builds a two-row grid in its constructor: the radio button, and under it the HTML pane
 * that HtmlUtil makes from the purchaseOptions text. initialize adds the superclass's selection
 * listener, then turns off everything but the radio button, so the pane stays disabled until this
 * option is selected. getLicense returns the held license with no date or state check.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.license.ActiveLicense;
import com.intellij.ide.license.model.PurchaseLicense;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.jetbrains.annotations.Nullable;

/**
 * The option to buy a license, with the purchase options shown as HTML whose links open in the
 * browser.
 */
public class PurchaseLicensePanel extends AbstractLicensePanel<PurchaseLicense> {
  private final JRadioButton radioButton = new JRadioButton("Buy a license");
  private final JPanel panel = new JPanel(new GridLayoutManager(2, 1, new Insets(10, 0, 0, 0), -1, -1, false, false));

  public PurchaseLicensePanel(PurchaseLicense license, String purchaseOptions, LicenseDataEditPanel editPanel) {
    super(license, editPanel);
    panel.add(radioButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                               GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                               GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    // FILL_HORIZONTAL and WANT_GROW let the pane take the column's full and spare width. The
    // indent of 3 sets it in under the radio button.
    panel.add(HtmlUtil.createHtmlPane(purchaseOptions),
              new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_HORIZONTAL,
                                  GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW |
                                  GridConstraints.SIZEPOLICY_WANT_GROW,
                                  GridConstraints.SIZEPOLICY_FIXED, null, null, null, 3));
  }

  @Override
  public void initialize() {
    super.initialize();
    // This also disables the HTML pane, since it is one of the panel's components other than the
    // radio button.
    prepareComponents();
  }

  @Override
  public JRadioButton getRadioButton() {
    return radioButton;
  }

  @Override
  public JPanel getPanel() {
    return panel;
  }

  @Override
  @Nullable
  public ActiveLicense getLicense() {
    // Nothing is checked here, so null comes back only if the panel was built with a null license.
    return license;
  }
}
