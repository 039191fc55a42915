/*
 * Layout module that declares an OptionHandler factory and a mainrun step.
 */
package com.intellij.openapi.graph.module;

import com.intellij.openapi.graph.option.OptionHandler;

public interface TreeLayoutModule extends LayoutModule
{
  OptionHandler createOptionHandler();

  void mainrun();
}
