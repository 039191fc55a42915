/*
 * A string-based option item that also reports a number of rows.
 */
package com.intellij.openapi.graph.option;

public interface StringOptionItem extends StringBasedOptionItem
{
  int getRows();
}
