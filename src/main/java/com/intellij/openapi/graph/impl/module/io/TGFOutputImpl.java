/*
 * Adapts a TgfOutputHandler as a TGFOutput. IOHandlerModuleImpl supplies every method.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.TgfOutputHandler;

import com.intellij.openapi.graph.module.io.TGFOutput;

public class TGFOutputImpl extends IOHandlerModuleImpl implements TGFOutput
{
  private final TgfOutputHandler impl;

  public TGFOutputImpl(TgfOutputHandler c)
  {
    super(c);
    this.impl = c;
  }
}
