/*
 * Adapts a YgfInputHandler as a YGFInput. IOHandlerModuleImpl supplies every method.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.YgfInputHandler;

import com.intellij.openapi.graph.module.io.YGFInput;

public class YGFInputImpl extends IOHandlerModuleImpl implements YGFInput
{
  private final YgfInputHandler impl;

  public YGFInputImpl(YgfInputHandler c)
  {
    super(c);
    this.impl = c;
  }
}
