/*
 * Checks that a UserKeyEditPanel built over a provider holding only a KeyLicense produces no
 * licence. Typing a user name, then a key, leaves getLicense null, the status label blank and the
 * key's current licence unset. Entering the key strips its CRLF and fires the form's onCleared
 * hook once. After disableEditing, both text areas are disabled and read-only.
 */
package com.intellij.ide.license.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.intellij.ide.license.ActiveLicense;
import com.intellij.ide.license.LicenseProvider;
import com.intellij.ide.license.model.EvaluationLicense;
import com.intellij.ide.license.model.KeyLicense;
import com.intellij.ide.license.model.PurchaseLicense;

import java.awt.Component;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class UserKeyEditPanelTest {
  /**
   * Counts the form's onCleared calls and is reset before the key is typed, so only the key edit
   * is counted.
   */
  private int cleared;

  @Test
  void refusesKeysAndKeepsTheCurrentLicense() {
    KeyLicense key = new KeyLicense("GRAPH");
    // The active licence and the key licence are the same object, and there is no evaluation or
    // purchase licence.
    LicenseProvider keyOnly = new LicenseProvider() {
      public ActiveLicense getActiveLicense() { return key; }
      public EvaluationLicense getEvaluationLicense() { return null; }
      public PurchaseLicense getPurchaseLicense() { return null; }
      public KeyLicense getKeyLicense() { return key; }
    };
    LicenseDataEditPanel form = new LicenseDataEditPanel(false, keyOnly, null, 1) {
      @Override
      public void onCleared() {
        cleared++;
      }
    };
    UserKeyEditPanel panel = new UserKeyEditPanel(key, form, 1);
    panel.initialize();
    panel.setActive(true);
    // The status label is the fifth component the form adds.
    JLabel status = (JLabel)panel.getPanel().getComponent(4);

    panel.userNameArea.setText("alice");
    assertNull(panel.getLicense());
    assertEquals(LicenseUiUtils.BLANK_TEXT, status.getText());

    cleared = 0;
    panel.keyArea.setText("AB\r\nC-123");
    // The expected text is "ABC-123": each CRLF pair is removed, while the dash and digits stay.
    assertEquals("AB\r\nC-123".replace("\r\n", ""), panel.keyArea.getText());
    assertEquals(1, cleared);
    assertEquals(LicenseUiUtils.BLANK_TEXT, status.getText());
    assertNull(panel.getLicense());
    // A null current licence shows the typed key was not stored on the KeyLicense.
    assertNull(key.getCurrentLicense());

    panel.disableEditing();
    for (Component area : new Component[]{panel.userNameArea, panel.keyArea}) {
      assertFalse(area.isEnabled());
    }
    assertFalse(panel.userNameArea.isEditable() || panel.keyArea.isEditable());
  }
}
