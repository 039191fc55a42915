/*
 * Adapts an XgmlOutputHandler as an XGMLOutput. IOHandlerModuleImpl supplies every method.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.XgmlOutputHandler;

import com.intellij.openapi.graph.module.io.XGMLOutput;

public class XGMLOutputImpl extends IOHandlerModuleImpl implements XGMLOutput
{
  private final XgmlOutputHandler impl;

  public XGMLOutputImpl( XgmlOutputHandler c)
  {
   super(c);
    this.impl = c;
  }
}
