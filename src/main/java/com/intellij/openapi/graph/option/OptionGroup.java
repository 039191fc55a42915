/*
 * Declares a group of OptionItem entries that can be added, removed, tested for and iterated. It
 * also keeps String-keyed attributes and reports property changes.
 */
package com.intellij.openapi.graph.option;

import java.util.Iterator;

public interface OptionGroup extends PropertyChangeReporter
{
  OptionItem addItem(OptionItem item);

  void removeItem(OptionItem item);

  boolean containsItem(OptionItem item);

  Iterator items();

  Object getAttribute(String key);

  void removeAttribute(String key);

  void setAttribute(String key, Object value);
}
