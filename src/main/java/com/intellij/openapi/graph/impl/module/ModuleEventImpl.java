package com.intellij.openapi.graph.impl.module;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.module.ModuleEvent;

/**
 * Adapter over the engine's module event; the type is read from it.
 */
public class ModuleEventImpl extends GraphBase implements ModuleEvent
{
  private final app.module.ModuleEvent y;

  public ModuleEventImpl(app.module.ModuleEvent y)
  {
    super(y);
    this.y = y;
  }

  public short getType()
  {
    // The short type code is passed through as the engine defines it, without mapping.
    return y.getType();
  }
}
