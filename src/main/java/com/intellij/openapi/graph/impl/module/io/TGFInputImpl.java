/*
 * Adapts a TgfInputHandler as a TGFInput. IOHandlerModuleImpl supplies every method.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.TgfInputHandler;

import com.intellij.openapi.graph.module.io.TGFInput;

public class TGFInputImpl extends IOHandlerModuleImpl implements TGFInput
{
  private final TgfInputHandler impl;

  public TGFInputImpl(TgfInputHandler c)
  {
    super(c);
    this.impl = c;
  }
}
