/*
 * Adapts a ShuffleLayout engine to ShuffleLayoutModule and adds one thing to LayoutModuleImpl: the
 * engine builds its option set, which is returned as an OptionHandler.
 */
package com.intellij.openapi.graph.impl.module;

import app.module.ShuffleLayout;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.module.ShuffleLayoutModule;
import com.intellij.openapi.graph.option.OptionHandler;

public class ShuffleLayoutModuleImpl extends LayoutModuleImpl implements ShuffleLayoutModule
{
  private final ShuffleLayout engine;


  public ShuffleLayoutModuleImpl( ShuffleLayout s)
  {
    super(s);
    this.engine = s;
  }

  /**
   * The engine's createOptions result goes through GraphBase.wrap and is cast to OptionHandler.
   * The cast throws ClassCastException if wrap yields any other type.
   */
  public OptionHandler createOptionHandler()
  {
    return ((OptionHandler) GraphBase.wrap( engine.createOptions(), OptionHandler.class));
  }
}
