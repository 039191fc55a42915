/*
 * Adapts an XgmlInputHandler as an XGMLInput. IOHandlerModuleImpl supplies every method.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.XgmlInputHandler;

import com.intellij.openapi.graph.module.io.XGMLInput;

public class XGMLInputImpl extends IOHandlerModuleImpl implements XGMLInput
{
  private final XgmlInputHandler impl;

  public XGMLInputImpl( XgmlInputHandler c)
  {
    super(c);
    this.impl = c;
  }

}
