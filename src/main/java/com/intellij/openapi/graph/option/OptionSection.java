/*
 * A named group of option items, reached by index through itemCount and item, with keyed
 * attributes, property-change listeners and Swing editors built for a given width.
 */
package com.intellij.openapi.graph.option;

import java.util.Vector;
import javax.swing.JComponent;

public interface OptionSection extends PropertyChangeReporter
{
  Vector getVector();

  Object getAttribute(String key);

  void removeAttribute(String key);

  void setAttribute(String key, Object value);

  String getName();

  JComponent getEditor(int width);

  JComponent getEditor(int width, GuiFactory factory, String name);

  int itemCount();

  OptionItem item(int index);
}
