/*
 * OptionItem subtype adding one getter for a backup value Object.
 */
package com.intellij.openapi.graph.option;

public interface ObjectOptionItem extends OptionItem
{
  Object getBackupValue();
}
