/*
 * Edits a key-based license as a pair of user name and key text. initialize seeds both text areas
 * from the current license and then attaches one shared document listener. On each edit, the
 * listener copies the trimmed text of both areas into keyData and reruns updateStatus, which
 * parses the pair, writes a description or error to messageLabel, and reports to the owning
 * LicenseDataEditPanel through onChanged or onCleared. getLicense parses the pair again and, on
 * success, stores the result as the wrapped KeyLicense's current license. keyData is null until
 * initialize runs, so updateStatus, readLicense and getLicense depend on initialize having been
 * called first.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.license.ActiveLicense;
import com.intellij.ide.license.model.ExpiredLicenseException;
import com.intellij.ide.license.model.IncompatibleLicenseException;
import com.intellij.ide.license.model.InvalidLicenseException;
import com.intellij.ide.license.model.KeyLicense;
import com.intellij.ide.license.model.LicenseKeyData;
import com.intellij.license.core.License;
import com.intellij.license.core.MaintenanceLicense;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.text.BadLocationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UserKeyEditPanel extends AbstractLicensePanel<KeyLicense> {
  JTextArea keyArea;
  private JLabel messageLabel;
  private JRadioButton radioButton;
  private JPanel panel;
  JTextArea userNameArea;
  private JBScrollPane keyScrollPane;

  /**
   * Working copy of the typed user name and key: initialize creates it from the current license,
   * each edit updates it, and readLicense checks it.
   */
  LicenseKeyData keyData;

  /**
   * Visible rows of the key area; a value of 1 also makes the key single-line through the newline
   * filter.
   */
  private int rows;

  public UserKeyEditPanel(@NotNull final KeyLicense l, LicenseDataEditPanel pnl, final int r) {
    super(l, pnl);
    $$$setupUI$$$();
    // Non-positive counts become 1, so r = 0 or r = -2 both give rows = 1.
    rows = r > 0 ? r : 1;
  }

  /**
   * The product code comes from the wrapped KeyLicense; the user name and key come from l only
   * when it is non-null. The text areas are then filled from the result, so they always match
   * keyData.
   */
  private LicenseKeyData fillFromLicense(@Nullable License l) {
    LicenseKeyData ld = new LicenseKeyData(license.getProductCode());
    if (l != null) {
      ld.setUserName(l.getUserName());
      ld.setKey(l.getKey());
    }
    userNameArea.setText(ld.getUserName());
    keyArea.setText(ld.getKey());
    return ld;
  }

  /**
   * Both fields filled and the parse succeeds gives the license description and onChanged. A
   * parsed license whose isValid is false still calls onChanged but shows blank text. An empty
   * field gives blank text and onCleared. The specific exceptions are caught ahead of
   * InvalidLicenseException, so their fixed messages take precedence over the general blank
   * result.
   */
  final void updateStatus() {
    try {
      License l = readLicense();
      messageLabel.setText(describeLicense(l));
      if (l == null) {
        editPanel.onCleared();
      } else {
        editPanel.onChanged();
      }
    }
    catch (IncompatibleLicenseException ex) {
      messageLabel.setText("This license is not compatible with current product version");
      editPanel.onCleared();
    }
    catch (ExpiredLicenseException ex) {
      messageLabel.setText("This license is expired");
      editPanel.onCleared();
    }
    catch (InvalidLicenseException ex) {
      messageLabel.setText(describeLicense(null));
      editPanel.onCleared();
    }
  }

  @Nullable
  private License readLicense() throws InvalidLicenseException {
    // An empty user name or key means "no license" rather than an error, so a half-filled form
    // shows blank status without throwing.
    if (StringUtil.isEmpty(keyData.getKey()) || StringUtil.isEmpty(keyData.getUserName())) {
      return null;
    }
    keyData.checkUserName();
    keyData.checkKey();
    return keyData.buildLicense();
  }

  /**
   * An expirable license whose expiration date is still in the future shows that date. An
   * expirable license past its date, or with none, falls through to the maintenance or perpetual
   * text. A null or invalid license gives BLANK_TEXT. For example, an expiration date of tomorrow
   * yields the expirable description with that date.
   */
  private String describeLicense(@Nullable License license) {
    String msg;
    if (license != null && license.isValid()) {
      if (license.isExpirable() && license.getExpirationDate() != null && license.getExpirationDate().after(new Date())) {
        msg = IdeBundle.message("license.panel.expirable.license.description", license.getExpirationDate());
      } else {
        if (license instanceof MaintenanceLicense) {
          msg = IdeBundle.message("license.panel.maintenance.aware.license.description",
                                  ((MaintenanceLicense)license).getMaintenanceDate());
        } else {
          msg = IdeBundle.message("license.panel.perpetual.license.description");
        }
      }
    }
    else {
      msg = LicenseUiUtils.BLANK_TEXT;
    }
    return msg;
  }


  @Override
  public void initialize() {
    super.initialize();
    prepareComponents();
    // Filters and key bindings are installed before fillFromLicense. The document listener is
    // attached only afterwards, so seeding the text does not trigger updateStatus until the
    // explicit call at the end.
    LicenseUiUtils.installNewlineFilter(userNameArea);
    // Only a single-row key area strips newlines. With more rows, inner line breaks stay in the
    // key, and trim removes only leading and trailing ones.
    if (rows == 1) {
      LicenseUiUtils.installNewlineFilter(keyArea);
    }
    LicenseUiUtils.configureTabKeys(userNameArea);
    LicenseUiUtils.configureTabKeys(keyArea);

    keyArea.setRows(rows);
    keyArea.setVisible(true);
    keyScrollPane.setVisible(true);
    LicenseUiUtils.installClipboardKeys(keyArea);
    LicenseUiUtils.installClipboardKeys(userNameArea);
    keyData = fillFromLicense(license.getCurrentLicense());

    // One listener serves both areas, so any edit rereads both fields; trimming keeps surrounding
    // whitespace out of keyData.
    DocumentAdapter documentListener = new DocumentAdapter() {
      protected void textChanged(DocumentEvent e) {
        try {
          keyData.setUserName(userNameArea.getDocument().getText(0, userNameArea.getDocument().getLength()).trim());
          keyData.setKey(keyArea.getDocument().getText(0, keyArea.getDocument().getLength()).trim());
          updateStatus();
        }
        catch (BadLocationException e1) {
          // offsets are taken from the document itself
        }
      }
    };

    userNameArea.getDocument().addDocumentListener(documentListener);
    keyArea.getDocument().addDocumentListener(documentListener);
    updateStatus();

  }

  @Override
  protected void disableEditing() {
    super.disableEditing();
    userNameArea.setEditable(false);
    userNameArea.setEnabled(false);
    keyArea.setEnabled(false);
    keyArea.setEditable(false);
    // Two spaces, the same as BLANK_TEXT, so the message keeps its line while the areas are
    // disabled and read-only.
    messageLabel.setText("  ");
  }

  @Override
  protected void enableEditing() {
    super.enableEditing();
    userNameArea.setEditable(true);
    userNameArea.setEnabled(true);
    keyArea.setEnabled(true);
    keyArea.setEditable(true);
    // Focus goes to the user name field; updateStatus then restores the message that
    // disableEditing blanked.
    userNameArea.requestFocus();
    updateStatus();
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
   * Reparses the text rather than relying on the last updateStatus. Returns null for empty fields
   * or an invalid license. Otherwise the new License is marked accepted and replaces the current
   * license inside the wrapped KeyLicense, which is then returned, so each successful call changes
   * that KeyLicense.
   */
  @Override
  @Nullable
  public ActiveLicense getLicense() {
    try {
      License l = readLicense();
      if (l == null) return null;
      l.setAccepted(true);
      License active = license.getCurrentLicense();
      // Reads the confirmed flag before setCurrentLicense replaces the active license; it is false
      // when there is no current license.
      l.setConfirmed(active != null && active.isConfirmed());
      license.setCurrentLicense(l);
      return license;
    }
    catch (InvalidLicenseException e) {
      return null;
    }
  }

  /**
   * Builds the component tree of the form.
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    panel = new JPanel();
    // Seven rows in order: radio button, user name label, user name pane, key label, key pane,
    // message and a spacer that takes spare height. The trailing 3 in the later constraints
    // indents those rows under the radio button.
    panel.setLayout(new GridLayoutManager(7, 1, new Insets(10, 0, 0, 0), -1, -1, false, false));
    radioButton = new JRadioButton();
    radioButton.setText("Enter license data");
    panel.add(radioButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                               GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                               GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel label1 = new JLabel();
    label1.setText("User name:");
    panel.add(label1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                          GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 3));
    final JLabel label2 = new JLabel();
    label2.setText("License Key:");
    panel.add(label2, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                          GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 3));
    keyScrollPane = new JBScrollPane();
    keyScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    keyScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    panel.add(keyScrollPane, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL,
                                                 GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW |
                                                 GridConstraints.SIZEPOLICY_WANT_GROW,
                                                 GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                                 new Dimension(500, -1), null, null, 3));
    keyArea = new JTextArea();
    // Starts at one row; initialize later applies the configured count.
    keyArea.setRows(1);
    keyArea.setFont(UIManager.getFont("TextField.font"));
    keyArea.setColumns(30);
    keyScrollPane.setViewportView(keyArea);
    messageLabel = new JLabel();
    messageLabel.setText("Label");
    panel.add(messageLabel, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE,
                                                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                                GridConstraints.SIZEPOLICY_FIXED, null, null, null,
                                                3));
    final Spacer spacer1 = new Spacer();
    panel.add(spacer1, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL,
                                           GridConstraints.SIZEPOLICY_CAN_SHRINK,
                                           GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    final JScrollPane scrollPane1 = new JBScrollPane();
    scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    // The user name pane never scrolls, in line with the newline filter initialize installs on
    // that area.
    scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    panel.add(scrollPane1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                               GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW |
                                               GridConstraints.SIZEPOLICY_WANT_GROW,
                                               GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null,
                                               null, 3));
    userNameArea = new JTextArea();
    userNameArea.setFont(UIManager.getFont("TextField.font"));
    scrollPane1.setViewportView(userNameArea);
  }

  /**
   * @noinspection ALL
   */
  public JComponent getComponent() {
    // Returns the same panel as getPanel.
    return panel;
  }

}
