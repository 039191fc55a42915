/*
 * Adapts a TreeLayout engine to TreeLayoutModule. The engine's createOptions result is wrapped as
 * an OptionHandler, and mainrun runs the engine's body.
 */
package com.intellij.openapi.graph.impl.module;

import app.module.TreeLayout;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.module.TreeLayoutModule;
import com.intellij.openapi.graph.option.OptionHandler;

public class TreeLayoutModuleImpl extends LayoutModuleImpl implements TreeLayoutModule
{
  private final TreeLayout engine;


   public TreeLayoutModuleImpl( TreeLayout t)
  {
    super(t);
    this.engine = t;
  }

  /**
   * The result of GraphBase.wrap is cast to OptionHandler, so it fails with ClassCastException if
   * wrap returns another type.
   */
  public OptionHandler createOptionHandler()
  {
    return (OptionHandler)GraphBase.wrap( engine.createOptions(),OptionHandler.class);
  }

  /**
   * This overrides the LayoutModuleImpl mainrun so that the run goes through the engine's runBody.
   */
  public void mainrun()
  {
    engine.runBody();
  }
}
