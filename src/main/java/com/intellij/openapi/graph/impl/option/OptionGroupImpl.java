/*
 * Exposes a PathMatcher as an OptionGroup, forwarding each method to that one delegate. Item
 * arguments are converted with GraphBase.unwrap to Path, and returned items with GraphBase.wrap.
 * Attribute values follow the same pattern: unwrap on set, wrap on get. Listeners and the items
 * iterator pass through unconverted.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.Path;
import app.binding.PathMatcher;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.OptionGroup;
import com.intellij.openapi.graph.option.OptionItem;

import java.beans.PropertyChangeListener;
import java.util.Iterator;

/**
 * <p>Wrapper for a group of OptionItems.</p>
 */
public class OptionGroupImpl
    extends GraphBase
    implements OptionGroup
{
  private final PathMatcher group;

  public OptionGroupImpl(PathMatcher group) {
    super(group);
    this.group = group;
  }


  public OptionItem addItem(OptionItem item) {
    // The argument is unwrapped to Path and cast, so an item that does not yield a Path fails with
    // ClassCastException; the delegate's returned item is wrapped back as an OptionItem.
    return (OptionItem)GraphBase.wrap(group.addItem((Path)GraphBase.unwrap(item, Path.class)), OptionItem.class);
  }

  public void removeItem(OptionItem item) {
    group.removeItem((Path)GraphBase.unwrap(item, Path.class));
  }

  public boolean containsItem(OptionItem item) {
    return group.containsItem((Path)GraphBase.unwrap(item, Path.class));
  }

  public Iterator items() {
    // The delegate's iterator is returned as is, so its elements are not wrapped the way addItem's
    // result is.
    return group.items();
  }

  public Object getAttribute(String key) {
    return GraphBase.wrap(group.getAttribute(key), Object.class);
  }

  public void removeAttribute(String key) {
    group.removeAttribute(key);
  }

  public void setAttribute(String key, Object value) {
    group.setAttribute(key, GraphBase.unwrap(value, Object.class));
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    group.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    group.removePropertyChangeListener(listener);
  }

  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    group.addPropertyChangeListener(propertyName, listener);
  }

  public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    group.removePropertyChangeListener(propertyName, listener);
  }
}
