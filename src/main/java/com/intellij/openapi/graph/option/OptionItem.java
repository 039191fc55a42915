/*
 * Declares one named option value with a Class type and a type string, a string form, an enabled
 * flag, an undefined state and tip text. It also keeps String-keyed attributes and has Swing
 * editors that it builds or holds in a List.
 */
package com.intellij.openapi.graph.option;

import java.util.List;
import javax.swing.JComponent;

public interface OptionItem extends PropertyChangeReporter, VetoableChangeReporter
{
  Class getClassType();

  String getName();

  void setTipText(String text);

  String getTipText();

  boolean isEnabled();

  void setEnabled(boolean enabled);

  boolean wantsVisibleName();

  String getStringValue();

  void setStringValue(String value);

  JComponent getEditor();

  JComponent getEditor(GuiFactory factory, String name);

  /**
   * adoptEditorValue and checkEditorValue return booleans, while resetValue returns nothing.
   */
  boolean adoptEditorValue();

  void resetValue();

  boolean checkEditorValue();

  boolean isValueUndefined();

  void setValueUndefined(boolean undefined);

  Object getAttribute(String key);

  void removeAttribute(String key);

  void setAttribute(String key, Object value);

  String getType();

  Object getValue();

  void setValue(Object value);

  ItemEditor addEditor(ItemEditor editor);

  void removeEditor(ItemEditor editor);

  List getEditors();

  void addEditorListener(Editor.Listener listener);

  void removeEditorListener(Editor.Listener listener);
}
