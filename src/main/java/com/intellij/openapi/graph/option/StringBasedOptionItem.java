/*
 * An object option item whose value goes through an ObjectStringConverter that can be read and
 * replaced.
 */
package com.intellij.openapi.graph.option;

import com.intellij.openapi.graph.util.ObjectStringConverter;

public interface StringBasedOptionItem extends ObjectOptionItem
{
  ObjectStringConverter getConverter();

  void setConverter(ObjectStringConverter converter);
}
