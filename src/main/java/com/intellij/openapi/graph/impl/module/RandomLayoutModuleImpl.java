/*
 * Adapts a RandomLayout engine to RandomLayoutModule. LayoutModuleImpl receives the engine, and
 * init, mainrun and dispose each forward to one engine call: onInit, runBody and onFinish.
 */
package com.intellij.openapi.graph.impl.module;

import app.module.RandomLayout;

import com.intellij.openapi.graph.module.RandomLayoutModule;

/**
 * The engine is passed to LayoutModuleImpl and also kept here as its concrete type, so the three
 * lifecycle methods can call it directly.
 */
public class RandomLayoutModuleImpl extends LayoutModuleImpl implements RandomLayoutModule
{
  private final RandomLayout engine;


  public RandomLayoutModuleImpl( RandomLayout r)
  {
    super(r);
    this.engine = r;
  }

  public void init()
  {
    engine.onInit();
  }

  public void dispose()
  {
    engine.onFinish();
  }

  public void mainrun()
  {
    engine.runBody();
  }
}
