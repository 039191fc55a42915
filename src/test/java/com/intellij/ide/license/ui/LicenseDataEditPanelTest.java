/*
 * Builds LicenseDataEditPanel forms over a stub LicenseProvider. It checks which license choice
 * the radio buttons show, which license the form returns, and how the message and link labels
 * depend on the showLinks flag and the URLs in LicenseSettings. form refreshes the panel before
 * returning it, and private panels and labels are read by reflection.
 */
package com.intellij.ide.license.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.ide.license.ActiveLicense;
import com.intellij.ide.license.LicenseProvider;
import com.intellij.ide.license.model.EvaluationLicense;
import com.intellij.ide.license.model.KeyLicense;
import com.intellij.ide.license.model.PurchaseLicense;

import java.lang.reflect.Field;
import java.util.Date;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class LicenseDataEditPanelTest {
  /**
   * Milliseconds in one day, used to date evaluations 30 days ahead or one day back.
   */
  private static final long DAY = 24L * 60 * 60 * 1000;

  private final KeyLicense key = new KeyLicense("GRAPH");
  private final PurchaseLicense purchase = new PurchaseLicense();
  private final LicenseSettings settings = new LicenseSettings("<b>Yearly</b>", "http://localhost/buy", "http://localhost/try");

  /**
   * The stub always returns the same key and purchase licenses; only the active and evaluation
   * licenses vary between calls.
   */
  private LicenseDataEditPanel form(boolean showLinks, ActiveLicense active, EvaluationLicense evaluation, LicenseSettings settings) {
    LicenseDataEditPanel form = new LicenseDataEditPanel(showLinks, new LicenseProvider() {
      public ActiveLicense getActiveLicense() { return active; }
      public EvaluationLicense getEvaluationLicense() { return evaluation; }
      public PurchaseLicense getPurchaseLicense() { return purchase; }
      public KeyLicense getKeyLicense() { return key; }
    }, settings, 1);
    form.refresh();
    return form;
  }

  /**
   * Reads a private field of the panel by name; if the field is renamed, this fails with
   * NoSuchFieldException.
   */
  private static Object field(LicenseDataEditPanel form, String name) throws Exception {
    Field field = LicenseDataEditPanel.class.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(form);
  }

  /** Which radio buttons are selected, in key, purchase, evaluation order. */
  private static String selection(LicenseDataEditPanel form) throws Exception {
    StringBuilder s = new StringBuilder();
    for (String name : new String[]{"keyPanel", "purchasePanel", "evaluationPanel"}) {
      s.append(((AbstractLicensePanel<?>)field(form, name)).getRadioButton().isSelected() ? '1' : '0');
    }
    return s.toString();
  }

  @Test
  void selectsTheActiveChoiceAndShowsLinksByTheFlag() throws Exception {
    EvaluationLicense running = new EvaluationLicense(new Date(System.currentTimeMillis() + 30 * DAY));
    EvaluationLicense ended = new EvaluationLicense(new Date(System.currentTimeMillis() - DAY));

    // With the purchase license active, the middle button is the one selected.
    assertEquals("010", selection(form(true, purchase, running, settings)));
    LicenseDataEditPanel evaluating = form(true, running, running, settings);
    assertEquals("001", selection(evaluating));
    assertEquals(running, evaluating.getLicense());
    // An ended evaluation is never chosen: the key choice takes its place, and the key is refused.
    LicenseDataEditPanel afterEvaluation = form(false, ended, ended, settings);
    assertEquals("100", selection(afterEvaluation));
    assertEquals(null, afterEvaluation.getLicense());

    // With links shown and a try URL set, the labels point the user to the evaluation URL.
    assertEquals("To get an evaluation license, please visit ", ((JLabel)field(evaluating, "messageLabel")).getText());
    assertEquals("http://localhost/try", ((JLabel)field(evaluating, "linkLabel")).getText());
    assertFalse(((JLabel)field(afterEvaluation, "messageLabel")).isVisible());
    assertFalse(((JLabel)field(afterEvaluation, "linkLabel")).isVisible());
    // With no evaluation and no try URL, the labels point to the buy URL instead.
    LicenseDataEditPanel noEvaluation = form(true, key, null, new LicenseSettings("", "http://localhost/buy", null));
    assertTrue(((JLabel)field(noEvaluation, "messageLabel")).getText().startsWith("To buy a commercial license"));
    assertEquals("http://localhost/buy", ((JLabel)field(noEvaluation, "linkLabel")).getText());
  }
}
