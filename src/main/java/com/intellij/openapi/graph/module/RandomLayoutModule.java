/*
 * Layout module that declares init, mainrun and dispose as its own steps.
 */
package com.intellij.openapi.graph.module;

public interface RandomLayoutModule extends LayoutModule
{
  void init();

  void dispose();

  void mainrun();
}
