/*
 * Exposes a Section as an OptionSection, forwarding each call to it. Items are fetched by position
 * and wrapped as OptionItem, and editors are built at a given width. Attribute values are
 * unwrapped on set and wrapped on get.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.Section;
import app.binding.UiFactory;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.GuiFactory;
import com.intellij.openapi.graph.option.OptionItem;
import com.intellij.openapi.graph.option.OptionSection;

import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * <p>Wrapper for a section of OptionItems.</p>
 */
public class OptionSectionImpl
    extends GraphBase
    implements OptionSection
{
  private final Section section;

  public OptionSectionImpl(Section section) {
    super(section);
    this.section = section;
  }


  public Vector getVector() {
    // Returns the delegate itself, which Section being a Vector allows; changes a caller makes to
    // this Vector change the section's own contents, and its elements are not wrapped.
    return section;
  }

  public Object getAttribute(String key) {
    return GraphBase.wrap(section.getAttribute(key), Object.class);
  }

  public void removeAttribute(String key) {
    section.removeAttribute(key);
  }

  public void setAttribute(String key, Object value) {
    section.setAttribute(key, GraphBase.unwrap(value, Object.class));
  }

  public String getName() {
    return section.getName();
  }

  public JComponent getEditor(int width) {
    return section.getEditor(width);
  }

  public JComponent getEditor(int width, GuiFactory factory,
                              String name) {
    // The width is passed on unchanged; the factory must unwrap to UiFactory.
    return section.getEditor(width, (UiFactory)GraphBase.unwrap(factory, UiFactory.class), name);
  }

  public int itemCount() {
    return section.itemCount();
  }

  public OptionItem item(int index) {
    // Positional lookup paired with itemCount; the delegate's item is wrapped as OptionItem, and
    // the cast fails with ClassCastException if wrap yields another type.
    return (OptionItem)GraphBase.wrap(section.item(index), OptionItem.class);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    section.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    section.removePropertyChangeListener(listener);
  }

  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    section.addPropertyChangeListener(propertyName, listener);
  }

  public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    section.removePropertyChangeListener(propertyName, listener);
  }
}
