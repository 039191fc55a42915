/*
 * Forwards resource bundle registration and string lookup to a NamedOption delegate, which is also
 * passed up to AbstractGuiFactoryImpl. Bundles can be added by name or as loaded ResourceBundle
 * objects, and getString reads from the delegate.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.NamedOption;

import com.intellij.openapi.graph.option.ResourceBundleGuiFactory;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceBundleGuiFactoryImpl extends AbstractGuiFactoryImpl implements ResourceBundleGuiFactory {
  private final NamedOption delegate;

  public ResourceBundleGuiFactoryImpl(final NamedOption delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  public void addBundle(String str) throws MissingResourceException {
    delegate.addBundle(str);
  }

  public void addBundle(ResourceBundle resourcebundle) {
    delegate.addBundle(resourcebundle);
  }

  public String getString(String str) {
    return delegate.getString(str);
  }

}
