/*
 * Hosts the license entry section of a dialog. After construction, refresh fills sectionPanel with
 * up to three option panels (user key, purchase, evaluation), adding each only if the
 * LicenseProvider supplies that kind of license. It puts their radio buttons in one ButtonGroup,
 * so at most one is selected. updateSelection then activates the panel that matches the provider's
 * active license and disables editing on the others. getLicense returns the license of whichever
 * panel's radio button is selected, and the top row shows an evaluation or purchase link from
 * LicenseSettings, or hides it when links are off.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.license.ActiveLicense;
import com.intellij.ide.license.LicenseProvider;
import com.intellij.ide.license.model.EvaluationLicense;
import com.intellij.ide.license.model.KeyLicense;
import com.intellij.ide.license.model.PurchaseLicense;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LicenseDataEditPanel {
  private JPanel rootPanel;
  private JLabel notificationLabel;
  private JPanel sectionPanel;
  private JLabel messageLabel;
  private JLabel linkLabel;
  private JLabel footerLabel;

  /**
   * Each of these three panels stays null when the provider has no license of that kind; every use
   * checks for null first.
   */
  private PurchaseLicensePanel purchasePanel;
  private UserKeyEditPanel keyPanel;
  private EvaluationLicensePanel evaluationPanel;

  /**
   * Shared by all option panels, so selecting one radio button deselects the others.
   */
  private ButtonGroup licenseTypeGroup;

  private LicenseSettings licenseSettings;

  private boolean showLinks;

  /**
   * Row count handed to UserKeyEditPanel for its key text area.
   */
  private int keyRows;

  private LicenseProvider licenseProvider;

  public LicenseDataEditPanel(boolean showLinks, @NotNull LicenseProvider licenseProvider, LicenseSettings settings, int keyRows) {

    // Builds the form first, so rootPanel, sectionPanel and the labels exist before refresh
    // touches them.
    $$$setupUI$$$();
    licenseTypeGroup = new ButtonGroup();
    this.licenseSettings = settings;
    this.showLinks = showLinks;
    licenseSettings = settings;
    this.keyRows = keyRows;
    this.licenseProvider = licenseProvider;
  }

    /**
     * Must run after construction to populate the section. Each call creates new option panels and
     * adds them to sectionPanel and the ButtonGroup alongside any added before.
     */
    public void refresh() {
    sectionPanel.setVisible(true);
    // Replaces the designer's GridLayoutManager with GridBagLayout, because the add methods pass
    // GridBagConstraints.
    sectionPanel.setLayout(new GridBagLayout());
    notificationLabel.setText(LicenseUiUtils.BLANK_TEXT);
    updateLinks(showLinks);
    // Call order fixes the top-to-bottom order: gridy RELATIVE places each panel below the
    // previously added one, giving key, then purchase, then evaluation.
    addKeyPanel();
    addPurchasePanel();
    addEvaluationPanel();
    // Runs after all three add calls, because it activates or deactivates every panel that exists.
    updateSelection();
  }

    /**
     * Evaluation is chosen only when the active license is an EvaluationLicense and its panel
     * exists and reports itself available. A PurchaseLicense chooses the purchase panel. Anything
     * else, including a null active license or an unavailable evaluation, goes to the key panel.
     * If the chosen panel is null, activate does nothing and every existing panel ends up
     * disabled.
     */
    private void updateSelection() {
      ActiveLicense lic = licenseProvider.getActiveLicense();
      if ((lic instanceof EvaluationLicense) && evaluationPanel != null && evaluationPanel.isAvailable()) {
        activate(evaluationPanel);
        deactivate(purchasePanel);
        deactivate(keyPanel);
      }
      else if (lic instanceof PurchaseLicense) {
        activate(purchasePanel);
        deactivate(evaluationPanel);
        deactivate(keyPanel);
      } else  {
        activate(keyPanel);
        deactivate(purchasePanel);
        deactivate(evaluationPanel);
      }
    }


  /**
   * Null-tolerant, so updateSelection can pass panels the provider did not supply.
   */
  private void activate(AbstractLicensePanel pnl) {
    if (pnl != null) {
      pnl.setActive(true);
      pnl.enableEditing();
    }
  }

  private void deactivate(AbstractLicensePanel pnl) {
    if (pnl != null) {
      pnl.setActive(false);
      pnl.disableEditing();
    }
  }

  private void addEvaluationPanel() {
    EvaluationLicense ed = licenseProvider.getEvaluationLicense();
    if (ed == null) {
      return;
    }
    evaluationPanel = new EvaluationLicensePanel(ed, this);
    evaluationPanel.initialize();
    // Weighty 1 here, against 0 for the other two panels, gives the evaluation panel all spare
    // vertical space in the section.
    sectionPanel.add(evaluationPanel.getPanel(),
                     new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 1, 1, GridBagConstraints.NORTH,
                                            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    licenseTypeGroup.add(evaluationPanel.getRadioButton());
  }

  private void addPurchasePanel() {
    PurchaseLicense pe = licenseProvider.getPurchaseLicense();
    if (pe == null) {
      return;
    }
    // Purchase choices come from LicenseSettings, so settings must be non-null whenever the
    // provider has a purchase license.
    purchasePanel = new PurchaseLicensePanel(pe, licenseSettings.getPurchaseOptions(), this);
    purchasePanel.initialize();
    purchasePanel.getPanel().setVisible(true);
    sectionPanel.add(purchasePanel.getPanel(),
                     new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 1, 0, GridBagConstraints.NORTH,
                                            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    licenseTypeGroup.add(purchasePanel.getRadioButton());
  }

  private void addKeyPanel() {
    KeyLicense key = licenseProvider.getKeyLicense();
    if (key == null) {
      return;
    }
    keyPanel = new UserKeyEditPanel(key, this, keyRows);
    keyPanel.initialize();
    keyPanel.getPanel().setVisible(true);
    sectionPanel
      .add(keyPanel.getPanel(), new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 1, 0, GridBagConstraints.NORTH,
                                                       GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    licenseTypeGroup.add(keyPanel.getRadioButton());
  }


  /**
   * Returns the section holding the option panels, not rootPanel; getComponent returns the whole
   * form.
   */
  protected JPanel getPanel() {
    return sectionPanel;
  }

  /**
   * With links on, licenseSettings must be non-null, and the evaluation URL takes precedence over
   * the purchase URL. bindLinkLabel shows the URL itself as the link text. With links off, both
   * labels are hidden rather than cleared.
   */
  private void updateLinks(boolean isVisible) {
    if (isVisible) {
      if (licenseSettings.getEvaluationUrl() != null) {
        messageLabel.setText("To get an evaluation license, please visit ");
        messageLabel.setForeground(Color.black);
        LicenseUiUtils.bindLinkLabel(linkLabel, licenseSettings.getEvaluationUrl(), licenseSettings.getEvaluationUrl());
      }
      else {
        messageLabel.setText(IdeBundle.message("link.purchase.commercial.license") + " ");
        messageLabel.setForeground(Color.black);
        LicenseUiUtils.bindLinkLabel(linkLabel, licenseSettings.getPurchaseUrl(), licenseSettings.getPurchaseUrl());
      }
    }
    else {
      messageLabel.setVisible(false);
      linkLabel.setVisible(false);
    }
  }


  @Nullable
  public ActiveLicense getLicense() {
    return getSelectedLicense();
  }

  /**
   * Checks the key, purchase and evaluation buttons in that order. Returns null when no button is
   * selected or when the selected panel yields no license.
   */
  @Nullable
  private ActiveLicense getSelectedLicense() {
    if (keyPanel != null && keyPanel.getRadioButton().isSelected()) {
      return keyPanel.getLicense();
    }
    else if (purchasePanel != null && purchasePanel.getRadioButton().isSelected()) {
      return purchasePanel.getLicense();
    }
    else if (evaluationPanel != null && evaluationPanel.getRadioButton().isSelected()) {
      return evaluationPanel.getLicense();
    }
    return null;
  }

  /**
   * UserKeyEditPanel.updateStatus calls onChanged when the typed data parses to a license, and
   * onCleared when the fields are empty or rejected; both do nothing here.
   */
  public void onChanged() {
  }

  public void onCleared() {
  }

  /**
   * Builds the component tree of the form.
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    rootPanel = new JPanel();
    // Three rows: row 0 stays empty, row 1 holds panel1 and row 2 holds the footer label.
    rootPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    rootPanel.setEnabled(false);
    rootPanel.setOpaque(false);
    rootPanel.setRequestFocusEnabled(true);
    rootPanel.setBackground(new Color(-3355444));
    rootPanel.setPreferredSize(new Dimension(-1, -1));
    final JPanel panel1 = new JPanel();
    // panel1 stacks the link row (row 0) above sectionPanel (row 1).
    panel1.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    rootPanel
      .add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, new Dimension(550, -1),
                                       null, null));
    sectionPanel = new JPanel();
    sectionPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel1.add(sectionPanel,
               new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL,
                                   GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW |
                                   GridConstraints.SIZEPOLICY_WANT_GROW,
                                   GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                   new Dimension(300, -1), null, null));
    final JPanel panel2 = new JPanel();
    // Four columns: the notification label, a growing spacer that pushes the next two to the right
    // edge, the message label and the link label.
    panel2.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel1.add(panel2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
    notificationLabel = new JLabel();
    // Placeholder text; refresh overwrites it with BLANK_TEXT.
    notificationLabel.setText("Notification");
    panel2.add(notificationLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                      GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null,
                                                      null));
    final Spacer spacer1 = new Spacer();
    panel2.add(spacer1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                            GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                            GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    messageLabel = new JLabel();
    messageLabel.setText("Label");
    panel2.add(messageLabel, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE,
                                                 GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null,
                                                 null));
    linkLabel = new JLabel();
    linkLabel.setText("Label");
    panel2.add(linkLabel, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                              GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    footerLabel = new JLabel();
    footerLabel.setText("Label");
    rootPanel.add(footerLabel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                   GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
  }

  /**
   * @noinspection ALL
   */
  public JComponent getComponent() {
    // Whole form, including the link row and footer, unlike getPanel, which returns only the
    // option section.
    return rootPanel;
  }
}
