/*
 * Adapts a GmlInputHandler as a GMLInput. IOHandlerModuleImpl supplies every method.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.GmlInputHandler;

import com.intellij.openapi.graph.module.io.GMLInput;

public class GMLInputImpl extends IOHandlerModuleImpl implements GMLInput
{
  private final GmlInputHandler impl;

  public GMLInputImpl( GmlInputHandler c)
  {
    super(c);
    this.impl = c;
  }
}
