/*
 * Exposes a PasswordItem through the string-based item wrapper; only getType is overridden, and it
 * reads from the PasswordItem reference held here.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.PasswordItem;

import com.intellij.openapi.graph.option.PasswordOptionItem;

/**
 * <p>Wrapper for a password option item.</p>
 */
public class PasswordOptionItemImpl
    extends StringBasedOptionItemImpl
    implements PasswordOptionItem
{
  /**
   * The same object given to the superclass constructor.
   */
  private final PasswordItem passwordItem;

  public PasswordOptionItemImpl(PasswordItem passwordItem) {
    super(passwordItem);
    this.passwordItem = passwordItem;
  }


  @Override
  public String getType() {
    return passwordItem.getType();
  }
}
