/*
 * Exposes a BindingContext as an OptionHandler: callers add typed items, read and set values by
 * name or by section and name, show or embed an editor, commit, check or reset edited values, and
 * read or write them through an OptionsIOHandler. Every method forwards to the one delegate held
 * in handler. Returned items, sections, factories and editors pass through GraphBase.wrap to the
 * public type asked for. Arguments of public types go through GraphBase.unwrap to the binding type
 * the delegate expects. Primitives, Strings, Swing objects and property listeners cross unchanged.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.BindingContext;
import app.binding.EditorFactoryBinding;
import app.binding.Node2;
import app.binding.OptionsIo;
import app.binding.Path;
import app.binding.UiFactory;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.CommentOptionItem;
import com.intellij.openapi.graph.option.Editor;
import com.intellij.openapi.graph.option.EditorFactory;
import com.intellij.openapi.graph.option.EnumOptionItem;
import com.intellij.openapi.graph.option.FileOptionItem;
import com.intellij.openapi.graph.option.GuiFactory;
import com.intellij.openapi.graph.option.OptionHandler;
import com.intellij.openapi.graph.option.OptionItem;
import com.intellij.openapi.graph.option.OptionSection;
import com.intellij.openapi.graph.option.OptionsIOHandler;

import java.awt.Frame;
import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;
import java.io.OutputStream;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.ListCellRenderer;

/**
 * <p>Wrapper for an option handler; every call is delegated to the wrapped instance.</p>
 */
public class OptionHandlerImpl
    extends GraphBase
    implements OptionHandler
{
  /**
   * The single delegate for every call, set once in the constructor and also handed to GraphBase.
   */
  private final BindingContext handler;

  public OptionHandlerImpl(BindingContext handler) {
    super(handler);
    this.handler = handler;
  }


  public void setName(String name) {
    handler.setName(name);
  }

  public String getName() {
    return handler.getName();
  }

  public EditorFactory getEditorFactory() {
    // The getter and setter convert in opposite directions: the setter unwraps to
    // EditorFactoryBinding and the getter wraps back to EditorFactory, so what comes back is
    // whatever wrap returns for the stored object.
    return (EditorFactory)GraphBase.wrap(handler.getEditorFactory(), EditorFactory.class);
  }

  public void setEditorFactory(EditorFactory factory) {
    handler.setEditorFactory((EditorFactoryBinding)GraphBase.unwrap(factory, EditorFactoryBinding.class));
  }

  public FileOptionItem addFile(String name, String value) {
    // The add methods share one pattern: the delegate is called with the name and values, and its
    // result is wrapped to the requested public type; the cast fails with ClassCastException if
    // wrap yields another type.
    return (FileOptionItem)GraphBase.wrap(handler.addFile(name, value), FileOptionItem.class);
  }

  public OptionItem addInt(String name, int value) {
    return (OptionItem)GraphBase.wrap(handler.addInt(name, value), OptionItem.class);
  }

  public OptionItem addInt(String name, int value,
                           int min, int max) {
    // min and max go to the delegate unchecked; any range handling is the delegate's.
    return (OptionItem)GraphBase.wrap(handler.addInt(name, value, min, max), OptionItem.class);
  }

  public OptionItem addDouble(String name, double value) {
    return (OptionItem)GraphBase.wrap(handler.addDouble(name, value), OptionItem.class);
  }

  public OptionItem addDouble(String name, double value,
                              double min, double max) {
    return (OptionItem)GraphBase.wrap(handler.addDouble(name, value, min, max), OptionItem.class);
  }

  public OptionItem addDouble(String name, double value,
                              double min, double max,
                              int precision) {
    return (OptionItem)GraphBase.wrap(handler.addDouble(name, value, min, max, precision), OptionItem.class);
  }

  public EnumOptionItem addEnum(String name, Object[] values, int index) {
    return (EnumOptionItem)GraphBase.wrap(handler.addEnum(name, values, index), EnumOptionItem.class);
  }

  public EnumOptionItem addEnum(String name) {
    return (EnumOptionItem)GraphBase.wrap(handler.addEnum(name), EnumOptionItem.class);
  }

  public EnumOptionItem addEnum(String name, Object[] values,
                                Object value, ListCellRenderer renderer) {
    // Only value is unwrapped; the values array and the renderer are handed over unchanged, so
    // array elements are not converted the way value is.
    return (EnumOptionItem)GraphBase.wrap(handler.addEnum(name, values, GraphBase.unwrap(value, Object.class), renderer), EnumOptionItem.class);
  }

  public OptionItem addBool(String name, boolean value) {
    return (OptionItem)GraphBase.wrap(handler.addBool(name, value), OptionItem.class);
  }

  public OptionItem addItem(OptionItem item) {
    // Takes an existing item rather than name and values: it is unwrapped to Path, and the
    // delegate's result is wrapped again as OptionItem.
    return (OptionItem)GraphBase.wrap(handler.addItem((Path)GraphBase.unwrap(item, Path.class)), OptionItem.class);
  }

  public OptionItem addString(String name, String value) {
    return (OptionItem)GraphBase.wrap(handler.addString(name, value), OptionItem.class);
  }

  public OptionItem addString(String name, String value,
                              int rows) {
    return (OptionItem)GraphBase.wrap(handler.addString(name, value, rows), OptionItem.class);
  }

  public OptionItem addString(String name, String value,
                              int rows, int columns) {
    return (OptionItem)GraphBase.wrap(handler.addString(name, value, rows, columns), OptionItem.class);
  }

  public OptionItem addColor(String name, Object color) {
    // color is typed Object and is unwrapped before use; the boolean flags in the overloads below
    // are forwarded in order, with no meaning given to them here.
    return (OptionItem)GraphBase.wrap(handler.addColor(name, GraphBase.unwrap(color, Object.class)), OptionItem.class);
  }

  public OptionItem addColor(String name, Object color,
                             boolean option) {
    return (OptionItem)GraphBase.wrap(handler.addColor(name, GraphBase.unwrap(color, Object.class), option), OptionItem.class);
  }

  public OptionItem addColor(String name, Object color,
                             boolean option, boolean secondOption,
                             boolean thirdOption, boolean fourthOption) {
    return (OptionItem)GraphBase.wrap(handler.addColor(name, GraphBase.unwrap(color, Object.class), option, secondOption, thirdOption, fourthOption), OptionItem.class);
  }

  public void addComment(String text, int span) {
    // Unlike addCommentItem, no result is returned to the caller.
    handler.addComment(text, span);
  }

  public void addComment(String text) {
    handler.addComment(text);
  }

  public CommentOptionItem addCommentItem(String text, int span) {
    return (CommentOptionItem)GraphBase.wrap(handler.addCommentItem(text, span), CommentOptionItem.class);
  }

  public CommentOptionItem addCommentItem(String text) {
    return (CommentOptionItem)GraphBase.wrap(handler.addCommentItem(text), CommentOptionItem.class);
  }

  public void addOptionHandler(OptionHandler child, String section) {
    // The child handler must unwrap to a BindingContext, otherwise the cast throws
    // ClassCastException; section is a plain name string.
    handler.addOptionHandler((BindingContext)GraphBase.unwrap(child, BindingContext.class), section);
  }

  public void set(String name, Object value) {
    // Values are unwrapped before they are passed on. The typed getters below return the
    // delegate's primitive or String directly, while get, getStringValue and getItem wrap their
    // results.
    handler.set(name, GraphBase.unwrap(value, Object.class));
  }

  public void set(String section, String name, Object value) {
    handler.set(section, name, GraphBase.unwrap(value, Object.class));
  }

  public void setStringValue(String section, String name, String value) {
    // Takes a String, while its counterpart getStringValue returns a wrapped Object.
    handler.setStringValue(section, name, value);
  }

  public int getInt(String section, String name) {
    return handler.getInt(section, name);
  }

  public int getInt(String name) {
    return handler.getInt(name);
  }

  public double getDouble(String section, String name) {
    return handler.getDouble(section, name);
  }

  public double getDouble(String name) {
    return handler.getDouble(name);
  }

  public boolean getBool(String name) {
    return handler.getBool(name);
  }

  public boolean getBool(String section, String name) {
    return handler.getBool(section, name);
  }

  public String getString(String name) {
    return handler.getString(name);
  }

  public String getString(String section, String name) {
    return handler.getString(section, name);
  }

  public int getEnum(String name) {
    return handler.getEnum(name);
  }

  public int getEnum(String section, String name) {
    return handler.getEnum(section, name);
  }

  public Object get(String section, String name) {
    // Section-qualified lookups take the section name first and then the item name, the same order
    // as set(section, name, value).
    return GraphBase.wrap(handler.get(section, name), Object.class);
  }

  public Object getStringValue(String section, String name) {
    // Returns Object, not String: the delegate's result is passed through wrap like any other
    // object value.
    return GraphBase.wrap(handler.getStringValue(section, name), Object.class);
  }

  public OptionItem getItem(String section, String name) {
    return (OptionItem)GraphBase.wrap(handler.getItem(section, name), OptionItem.class);
  }

  public Object get(String name) {
    return GraphBase.wrap(handler.get(name), Object.class);
  }

  public OptionItem getItem(String name) {
    return (OptionItem)GraphBase.wrap(handler.getItem(name), OptionItem.class);
  }

  public void setPreferredEditorWidth(int width) {
    handler.setPreferredEditorWidth(width);
  }

  public void clear() {
    handler.clear();
  }

  public OptionSection useSection(String name) {
    // useSection, section(int) and section(String) each wrap the delegate's section as an
    // OptionSection; section(int) takes a position and section(String) a name.
    return (OptionSection)GraphBase.wrap(handler.useSection(name), OptionSection.class);
  }

  public OptionSection section(int index) {
    return (OptionSection)GraphBase.wrap(handler.section(index), OptionSection.class);
  }

  public int sectionCount() {
    return handler.sectionCount();
  }

  public OptionSection section(String name) {
    return (OptionSection)GraphBase.wrap(handler.section(name), OptionSection.class);
  }

  public boolean showEditor() {
    return handler.showEditor();
  }

  public boolean showEditor(Frame owner) {
    return handler.showEditor(owner);
  }

  public boolean showEditor(Frame owner, byte mode) {
    // mode is forwarded as a raw byte; its meaning belongs to the delegate.
    return handler.showEditor(owner, mode);
  }

  public JComponent getEditor() {
    // The Swing component comes straight from the delegate without wrapping.
    return handler.getEditor();
  }

  public void commitValues() {
    // commitValues, checkValues and resetValues each act on the whole handler in one call;
    // checkValues reports the delegate's boolean unchanged.
    handler.commitValues();
  }

  public boolean checkValues() {
    return handler.checkValues();
  }

  public void resetValues() {
    handler.resetValues();
  }

  public void addChildPropertyChangeListener(PropertyChangeListener listener) {
    // Child listeners are registered on the delegate as given; the named overloads also pass the
    // property name along.
    handler.addChildPropertyChangeListener(listener);
  }

  public void removeChildPropertyChangeListener(PropertyChangeListener listener) {
    handler.removeChildPropertyChangeListener(listener);
  }

  public void addChildPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    handler.addChildPropertyChangeListener(propertyName, listener);
  }

  public void removeChildPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    handler.removeChildPropertyChangeListener(propertyName, listener);
  }

  public void addChildVetoableChangeListener(VetoableChangeListener listener) {
    // Vetoable child listeners follow the same pattern as the property ones above and are
    // forwarded unchanged, with or without a property name.
    handler.addChildVetoableChangeListener(listener);
  }

  public void removeChildVetoableChangeListener(VetoableChangeListener listener) {
    handler.removeChildVetoableChangeListener(listener);
  }

  public void addChildVetoableChangeListener(String propertyName, VetoableChangeListener listener) {
    handler.addChildVetoableChangeListener(propertyName, listener);
  }

  public void removeChildVetoableChangeListener(String propertyName, VetoableChangeListener listener) {
    handler.removeChildVetoableChangeListener(propertyName, listener);
  }

  public void write(OutputStream out) {
    // Writes to a raw stream directly, whereas the OptionsIOHandler overload below unwraps its
    // handler to OptionsIo.
    handler.write(out);
  }

  @Override
  public String toString() {
    // Delegates so that the wrapper prints as the underlying handler.
    return handler.toString();
  }

  public boolean read(OptionsIOHandler ioHandler) {
    // Returns the delegate's boolean; the handler must unwrap to OptionsIo or the cast throws
    // ClassCastException.
    return handler.read((OptionsIo)GraphBase.unwrap(ioHandler, OptionsIo.class));
  }

  public boolean read() {
    return handler.read();
  }

  public void write(OptionsIOHandler ioHandler) {
    handler.write((OptionsIo)GraphBase.unwrap(ioHandler, OptionsIo.class));
  }

  public GuiFactory getGuiFactory() {
    return (GuiFactory)GraphBase.wrap(handler.getGuiFactory(), GuiFactory.class);
  }

  public void setGuiFactory(GuiFactory factory) {
    // The setter unwraps to UiFactory, and the getter above wraps back to GuiFactory.
    handler.setGuiFactory((UiFactory)GraphBase.unwrap(factory, UiFactory.class));
  }

  public OptionsIOHandler getOptionsIOHandler() {
    return (OptionsIOHandler)GraphBase.wrap(handler.getOptionsIOHandler(), OptionsIOHandler.class);
  }

  public void setOptionsIOHandler(OptionsIOHandler ioHandler) {
    // Uses the same wrap and unwrap pairing as the GUI factory, through OptionsIo.
    handler.setOptionsIOHandler((OptionsIo)GraphBase.unwrap(ioHandler, OptionsIo.class));
  }

  public Editor addEditor(Editor editor) {
    // The editor must unwrap to Node2, and the returned editor is wrapped back as Editor.
    return (Editor)GraphBase.wrap(handler.addEditor((Node2)GraphBase.unwrap(editor, Node2.class)), Editor.class);
  }

  public void removeEditor(Editor editor) {
    handler.removeEditor((Node2)GraphBase.unwrap(editor, Node2.class));
  }

  public List getEditors() {
    // The list is the delegate's own result, returned without wrapping its elements.
    return handler.getEditors();
  }

  public void addEditorListener(Editor.Listener listener) {
    // Editor listeners are unwrapped to Node2.NodeListener, unlike property listeners, which pass
    // through as is.
    handler.addEditorListener((Node2.NodeListener)GraphBase.unwrap(listener, Node2.NodeListener.class));
  }

  public void removeEditorListener(Editor.Listener listener) {
    handler.removeEditorListener((Node2.NodeListener)GraphBase.unwrap(listener, Node2.NodeListener.class));
  }

  public Object getAttribute(String key) {
    // Attribute values are unwrapped on set and wrapped on get; keys pass through.
    return GraphBase.wrap(handler.getAttribute(key), Object.class);
  }

  public void removeAttribute(String key) {
    handler.removeAttribute(key);
  }

  public void setAttribute(String key, Object value) {
    handler.setAttribute(key, GraphBase.unwrap(value, Object.class));
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    // These listeners go to the handler itself, as opposed to the child listener methods above.
    handler.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    handler.removePropertyChangeListener(listener);
  }

  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    handler.addPropertyChangeListener(propertyName, listener);
  }

  public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    handler.removePropertyChangeListener(propertyName, listener);
  }
}
