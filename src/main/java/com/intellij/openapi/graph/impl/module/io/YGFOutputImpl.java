/*
 * Adapts a YgfOutputHandler as a YGFOutput. IOHandlerModuleImpl supplies every method.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.YgfOutputHandler;

import com.intellij.openapi.graph.module.io.YGFOutput;

public class YGFOutputImpl extends IOHandlerModuleImpl implements YGFOutput
{
  private final YgfOutputHandler impl;

  public YGFOutputImpl(YgfOutputHandler c)
  {
    super(c);
    this.impl = c;
  }
}
