/*
 * Callback interface with a single onEvent method taking a ModuleEvent.
 */
package com.intellij.openapi.graph.module;

public interface ModuleListener
{
  void onEvent(ModuleEvent event);
}
