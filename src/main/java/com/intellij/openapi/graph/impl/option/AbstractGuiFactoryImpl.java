/*
 * Abstract base for public GUI factory wrappers. It only hands the inner UI factory to the base
 * class.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.UiFactory;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.GuiFactory;

/**
 * <p>Base of the wrappers for GUI factories.</p>
 */
public abstract class AbstractGuiFactoryImpl
    extends GraphBase
    implements GuiFactory
{
  public AbstractGuiFactoryImpl(UiFactory factory) {
    super(factory);
  }
}
