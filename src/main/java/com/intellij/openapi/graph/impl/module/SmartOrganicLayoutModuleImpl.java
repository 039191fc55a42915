/*
 * Adapts a SmartOrganicLayout engine to SmartOrganicLayoutModule. All behaviour comes from
 * LayoutModuleImpl, which receives the engine in the constructor.
 */
package com.intellij.openapi.graph.impl.module;

import app.module.SmartOrganicLayout;

import com.intellij.openapi.graph.module.SmartOrganicLayoutModule;

public class SmartOrganicLayoutModuleImpl extends LayoutModuleImpl implements SmartOrganicLayoutModule
{
  private final SmartOrganicLayout engine;


   public SmartOrganicLayoutModuleImpl(SmartOrganicLayout s)
  {
    super(s);
    this.engine = s;
  }



}
