/*
 * Exposes an ObjectItem through the ObjectOptionItem interface by forwarding each call to it, with
 * values passing through GraphBase.wrap on the way out and GraphBase.unwrap on the way in.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.ObjectItem;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.ObjectOptionItem;

/**
 * <p>Wrapper for an option item holding an arbitrary object value.</p>
 */
public class ObjectOptionItemImpl
    extends OptionItemImpl
    implements ObjectOptionItem
{
  /**
   * The same instance the superclass stores as its item, kept here with its ObjectItem type.
   */
  private final ObjectItem objectItem;

  public ObjectOptionItemImpl(ObjectItem objectItem) {
    super(objectItem);
    this.objectItem = objectItem;
  }


  @Override
  public String getType() {
    return objectItem.getType();
  }

  @Override
  public Object getValue() {
    return GraphBase.wrap(objectItem.getValue(), Object.class);
  }

  @Override
  public void setValue(Object obj) {
    objectItem.setValue(GraphBase.unwrap(obj, Object.class));
  }

  @Override
  public void resetValue() {
    objectItem.resetValue();
  }

  /**
   * Like getValue, the backup value is wrapped as an Object before it is returned.
   */
  public Object getBackupValue() {
    return GraphBase.wrap(objectItem.getBackupValue(), Object.class);
  }
}
