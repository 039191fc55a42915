/*
 * A GuiFactory that looks up strings by key in resource bundles, which are added either by name or
 * as ResourceBundle objects.
 */
package com.intellij.openapi.graph.option;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public interface ResourceBundleGuiFactory extends GuiFactory
{
  void addBundle(String name) throws MissingResourceException;

  void addBundle(ResourceBundle bundle);

  String getString(String key);
}
