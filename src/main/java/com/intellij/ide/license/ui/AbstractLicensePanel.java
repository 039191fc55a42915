package com.intellij.ide.license.ui;

import com.intellij.ide.license.ActiveLicense;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * One option of LicenseDataEditPanel: a radio button in the form's group and the panel it belongs
 * to. Subclasses build their components after this constructor, so it touches neither. Selecting
 * the radio button turns editing on; losing the selection to another option turns it off.
 */
public abstract class AbstractLicensePanel<T extends ActiveLicense> implements LicenseOption {
  protected final T license;
  protected final LicenseDataEditPanel editPanel;
  private boolean active;

  protected AbstractLicensePanel(T license, LicenseDataEditPanel editPanel) {
    this.license = license;
    this.editPanel = editPanel;
  }

  public void initialize() {
    // Deselection by another radio button of the group fires DESELECTED, and that turns editing
    // off here.
    getRadioButton().addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        active = e.getStateChange() == ItemEvent.SELECTED;
        if (active) {
          enableEditing();
        }
        else {
          disableEditing();
        }
      }
    });
  }

  /**
   * An option starts with editing off, until it is selected.
   */
  protected void prepareComponents() {
    disableEditing();
  }

  protected void enableEditing() {
    setContentEnabled(true);
  }

  protected void disableEditing() {
    setContentEnabled(false);
  }

  /**
   * Everything in the panel but the radio button, which stays selectable.
   */
  private void setContentEnabled(boolean enabled) {
    // Only direct children are switched; components nested deeper keep their own enabled state.
    for (Component component : getPanel().getComponents()) {
      if (component != getRadioButton()) {
        component.setEnabled(enabled);
      }
    }
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public void setActive(boolean active) {
    // The field is set first. setSelected fires the item listener only when the selection really
    // changes, and the listener then sets the field again.
    this.active = active;
    getRadioButton().setSelected(active);
  }
}
