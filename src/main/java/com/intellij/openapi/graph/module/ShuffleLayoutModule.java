/*
 * Layout module that declares a createOptionHandler factory returning an OptionHandler.
 */
package com.intellij.openapi.graph.module;

import com.intellij.openapi.graph.option.OptionHandler;

public interface ShuffleLayoutModule extends LayoutModule
{
  OptionHandler createOptionHandler();
}
