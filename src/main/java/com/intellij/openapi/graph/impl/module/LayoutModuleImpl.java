package com.intellij.openapi.graph.impl.module;

import com.intellij.openapi.graph.module.LayoutModule;

/**
 * Base for the layout module wrappers.
 */
public abstract class LayoutModuleImpl extends YModuleImpl implements LayoutModule
{
  /**
   * Fully qualified because the imported public LayoutModule has the same simple name.
   */
  public LayoutModuleImpl( app.module.LayoutModule module)
  {
    super(module);
  }
}
