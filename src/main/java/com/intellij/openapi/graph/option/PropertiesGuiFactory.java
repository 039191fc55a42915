/*
 * A GuiFactory that can also look up a string by key.
 */
package com.intellij.openapi.graph.option;

public interface PropertiesGuiFactory extends GuiFactory
{
  String getString(String key);
}
