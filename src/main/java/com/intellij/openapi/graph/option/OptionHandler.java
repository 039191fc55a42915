/*
 * Declares a named, sectioned set of typed OptionItem entries with a Swing editor. Items are added
 * by type-specific adders and are read or set by name, or by section plus name. The editor is
 * shown as a dialog through showEditor or embedded through getEditor. The whole set is written to
 * an OutputStream, or read and written through an OptionsIOHandler.
 */
package com.intellij.openapi.graph.option;

import java.awt.Frame;
import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;
import java.io.OutputStream;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;

public interface OptionHandler extends PropertyChangeReporter
{
  void setName(String name);

  String getName();

  EditorFactory getEditorFactory();

  void setEditorFactory(EditorFactory factory);

  /**
   * Each typed adder takes a name and a start value and returns an item. The item is typed
   * OptionItem, or the narrower FileOptionItem or EnumOptionItem for addFile and addEnum.
   */
  FileOptionItem addFile(String name, String value);

  OptionItem addInt(String name, int value);

  OptionItem addInt(String name, int value, int min, int max);

  OptionItem addDouble(String name, double value);

  OptionItem addDouble(String name, double value, double min, double max);

  OptionItem addDouble(String name, double value, double min, double max, int precision);

  /**
   * Enum choices come as an Object array with a start index, as a start value with a
   * ListCellRenderer, or as a bare name.
   */
  EnumOptionItem addEnum(String name, Object[] values, int index);

  EnumOptionItem addEnum(String name);

  EnumOptionItem addEnum(String name, Object[] values, Object value, ListCellRenderer renderer);

  OptionItem addBool(String name, boolean value);

  OptionItem addItem(OptionItem item);

  OptionItem addString(String name, String value);

  OptionItem addString(String name, String value, int rows);

  OptionItem addString(String name, String value, int rows, int columns);

  OptionItem addColor(String name, Object color);

  OptionItem addColor(String name, Object color, boolean option);

  OptionItem addColor(String name, Object color, boolean option, boolean secondOption, boolean thirdOption, boolean fourthOption);

  /**
   * The void addComment overloads return nothing, while addCommentItem hands back the
   * CommentOptionItem it adds.
   */
  void addComment(String text, int span);

  void addComment(String text);

  CommentOptionItem addCommentItem(String text, int span);

  CommentOptionItem addCommentItem(String text);

  void addOptionHandler(OptionHandler child, String section);

  /**
   * Setters and getters address an item by its name alone or by section plus name. The typed
   * getters return int, double, boolean or String, and getEnum returns an int.
   */
  void set(String name, Object value);

  void set(String section, String name, Object value);

  void setStringValue(String section, String name, String value);

  int getInt(String section, String name);

  int getInt(String name);

  double getDouble(String section, String name);

  double getDouble(String name);

  boolean getBool(String name);

  boolean getBool(String section, String name);

  String getString(String name);

  String getString(String section, String name);

  int getEnum(String name);

  int getEnum(String section, String name);

  Object get(String section, String name);

  /**
   * The string getter is typed Object, unlike its setter, which takes a String.
   */
  Object getStringValue(String section, String name);

  OptionItem getItem(String section, String name);

  Object get(String name);

  OptionItem getItem(String name);

  void setPreferredEditorWidth(int width);

  void clear();

  OptionSection useSection(String name);

  OptionSection section(int index);

  int sectionCount();

  OptionSection section(String name);

  /**
   * The three showEditor overloads add an owner Frame and then a byte mode, and each returns a
   * boolean.
   */
  boolean showEditor();

  boolean showEditor(Frame owner);

  boolean showEditor(Frame owner, byte mode);

  JComponent getEditor();

  void commitValues();

  boolean checkValues();

  void resetValues();

  void addChildPropertyChangeListener(PropertyChangeListener listener);

  void removeChildPropertyChangeListener(PropertyChangeListener listener);

  void addChildPropertyChangeListener(String propertyName, PropertyChangeListener listener);

  void removeChildPropertyChangeListener(String propertyName, PropertyChangeListener listener);

  void addChildVetoableChangeListener(VetoableChangeListener listener);

  void removeChildVetoableChangeListener(VetoableChangeListener listener);

  void addChildVetoableChangeListener(String propertyName, VetoableChangeListener listener);

  void removeChildVetoableChangeListener(String propertyName, VetoableChangeListener listener);

  /**
   * Output goes to a raw OutputStream or through an OptionsIOHandler, and both read overloads
   * return a boolean.
   */
  void write(OutputStream out);

  boolean read(OptionsIOHandler handler);

  boolean read();

  void write(OptionsIOHandler handler);

  GuiFactory getGuiFactory();

  void setGuiFactory(GuiFactory factory);

  OptionsIOHandler getOptionsIOHandler();

  void setOptionsIOHandler(OptionsIOHandler handler);

  Editor addEditor(Editor editor);

  void removeEditor(Editor editor);

  List getEditors();

  void addEditorListener(Editor.Listener listener);

  void removeEditorListener(Editor.Listener listener);

  Object getAttribute(String key);

  void removeAttribute(String key);

  void setAttribute(String key, Object value);
}
