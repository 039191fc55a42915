/*
 * Base for the option item wrappers: it holds one Path and forwards each OptionItem call to it.
 * Object values, attribute values, GUI factories, editors and editor listeners cross through
 * GraphBase.unwrap on the way in and GraphBase.wrap on the way out. Names, strings, flags, Swing
 * components and property or vetoable listeners pass unchanged. Subclasses pass their more
 * specific item to the constructor and can keep their own typed reference to the same instance.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.Node2;
import app.binding.Path;
import app.binding.UiFactory;
import app.binding.ValueNode;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.Editor;
import com.intellij.openapi.graph.option.GuiFactory;
import com.intellij.openapi.graph.option.ItemEditor;
import com.intellij.openapi.graph.option.OptionItem;

import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;
import java.util.List;

import javax.swing.JComponent;

/**
 * <p>Base wrapper for a single option item; every call is delegated to the wrapped item.</p>
 */
public abstract class OptionItemImpl extends GraphBase implements OptionItem
{
  /**
   * Set once from the constructor argument; ObjectOptionItemImpl keeps its own typed field
   * pointing to this same object.
   */
  private final Path item;

  public OptionItemImpl(Path item) {
    super(item);
    this.item = item;
  }


  public Class getClassType() {
    return item.getClassType();
  }

  public String getName() {
    return item.getName();
  }

  public void setTipText(String text) {
    item.setTipText(text);
  }

  public String getTipText() {
    return item.getTipText();
  }

  public boolean isEnabled() {
    return item.isEnabled();
  }

  public void setEnabled(boolean enabled) {
    item.setEnabled(enabled);
  }

  public boolean wantsVisibleName() {
    return item.wantsVisibleName();
  }

  public String getStringValue() {
    return item.getStringValue();
  }

  public void setStringValue(String value) {
    item.setStringValue(value);
  }

  public JComponent getEditor() {
    // Two forms: this one passes no factory, while the other unwraps the given GuiFactory to
    // UiFactory and passes the name along.
    return item.getEditor();
  }

  public JComponent getEditor(GuiFactory factory, String name) {
    return item.getEditor((UiFactory)GraphBase.unwrap(factory, UiFactory.class), name);
  }

  public boolean adoptEditorValue() {
    // adoptEditorValue, resetValue and checkEditorValue forward the delegate's result or action as
    // is; this class adds no checks of its own.
    return item.adoptEditorValue();
  }

  public void resetValue() {
    item.resetValue();
  }

  public boolean checkEditorValue() {
    return item.checkEditorValue();
  }

  public boolean isValueUndefined() {
    // The undefined flag is read and written on the delegate; nothing here ties it to getValue.
    return item.isValueUndefined();
  }

  public void setValueUndefined(boolean undefined) {
    item.setValueUndefined(undefined);
  }

  public Object getAttribute(String key) {
    return GraphBase.wrap(item.getAttribute(key), Object.class);
  }

  public void removeAttribute(String key) {
    item.removeAttribute(key);
  }

  public void setAttribute(String key, Object value) {
    item.setAttribute(key, GraphBase.unwrap(value, Object.class));
  }

  public String getType() {
    return item.getType();
  }

  public Object getValue() {
    // getValue wraps what the delegate holds and setValue unwraps before passing on, the same
    // pairing the attribute methods use.
    return GraphBase.wrap(item.getValue(), Object.class);
  }

  public void setValue(Object value) {
    item.setValue(GraphBase.unwrap(value, Object.class));
  }

  public ItemEditor addEditor(ItemEditor editor) {
    // The editor must unwrap to ValueNode, otherwise the cast throws ClassCastException; the
    // result is wrapped as ItemEditor.
    return (ItemEditor)GraphBase.wrap(item.addEditor((ValueNode)GraphBase.unwrap(editor, ValueNode.class)), ItemEditor.class);
  }

  public void removeEditor(ItemEditor editor) {
    item.removeEditor((ValueNode)GraphBase.unwrap(editor, ValueNode.class));
  }

  public List getEditors() {
    // The delegate's list is returned without wrapping, unlike addEditor's result.
    return item.getEditors();
  }

  public void addEditorListener(Editor.Listener listener) {
    item.addEditorListener((Node2.NodeListener)GraphBase.unwrap(listener, Node2.NodeListener.class));
  }

  public void removeEditorListener(Editor.Listener listener) {
    item.removeEditorListener((Node2.NodeListener)GraphBase.unwrap(listener, Node2.NodeListener.class));
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    item.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    item.removePropertyChangeListener(listener);
  }

  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    item.addPropertyChangeListener(propertyName, listener);
  }

  public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    item.removePropertyChangeListener(propertyName, listener);
  }

  public void addVetoableChangeListener(VetoableChangeListener listener) {
    // Vetoable listeners go to the item directly; the named overloads add the property name.
    item.addVetoableChangeListener(listener);
  }

  public void removeVetoableChangeListener(VetoableChangeListener listener) {
    item.removeVetoableChangeListener(listener);
  }

  public void addVetoableChangeListener(String propertyName, VetoableChangeListener listener) {
    item.addVetoableChangeListener(propertyName, listener);
  }

  public void removeVetoableChangeListener(String propertyName, VetoableChangeListener listener) {
    item.removeVetoableChangeListener(propertyName, listener);
  }
}
