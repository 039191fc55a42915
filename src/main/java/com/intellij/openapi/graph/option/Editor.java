/*
 * Editor type with a nested Listener interface, both declaring no members.
 */
package com.intellij.openapi.graph.option;

public interface Editor
{
  interface Listener {
  }
}
