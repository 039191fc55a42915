/*
 * The panel builds a two-row grid of radio button and label in its constructor. initialize first
 * adds the superclass's selection listener, then turns the content off, then sets the label text
 * from the end date. isAvailable compares the end date with the current time on every call, so
 * getLicense can switch from the license to null as time passes without any new setup.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.license.ActiveLicense;
import com.intellij.ide.license.model.EvaluationLicense;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Insets;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.jetbrains.annotations.Nullable;

/**
 * The free evaluation option. It is available only while the evaluation's end date lies ahead.
 */
public class EvaluationLicensePanel extends AbstractLicensePanel<EvaluationLicense> {
  private final JRadioButton radioButton = new JRadioButton("Evaluate for free");
  private final JLabel periodLabel = new JLabel();
  /**
   * Two rows and one column, with a 10-pixel inset above.
   */
  private final JPanel panel = new JPanel(new GridLayoutManager(2, 1, new Insets(10, 0, 0, 0), -1, -1, false, false));

  public EvaluationLicensePanel(EvaluationLicense license, LicenseDataEditPanel editPanel) {
    super(license, editPanel);
    panel.add(radioButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                               GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                               GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    // The last argument is the indent, which sets the label in under the radio button.
    panel.add(periodLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                               GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 3));
  }

  @Override
  public void initialize() {
    super.initialize();
    // The label is disabled as well and stays so until this option is selected.
    prepareComponents();
    // Availability is read once here, so the label text stays as set even when getLicense later
    // starts returning null. The date is formatted in the long style of the default locale.
    periodLabel.setText(isAvailable()
                        ? "The evaluation period ends on " + DateFormat.getDateInstance(DateFormat.LONG).format(license.getEndDate())
                        : "The evaluation period has ended");
  }

  public boolean isAvailable() {
    Date endDate = license.getEndDate();
    // A null end date counts as ended. An end date equal to the current time is not after it, so
    // it counts as ended too.
    return endDate != null && endDate.after(new Date());
  }

  @Override
  public JRadioButton getRadioButton() {
    return radioButton;
  }

  @Override
  public JPanel getPanel() {
    return panel;
  }

  /**
   * Null once the evaluation period has ended.
   */
  @Override
  @Nullable
  public ActiveLicense getLicense() {
    return isAvailable() ? license : null;
  }
}
