package com.intellij.openapi.graph.module;

/**
 * A step in a module run, as a ModuleListener hears it (inner: app.module.ModuleEvent).
 */
public interface ModuleEvent
{
  /** The run begins. */
  short BEGIN = 0;

  /** The main run has ended. */
  short END = 2;

  /**
   * Returns one of the short codes above, such as BEGIN or END. Compare against the constants.
   */
  short getType();
}
