/*
 * Adapts a GmlOutputHandler as a GMLOutput. IOHandlerModuleImpl supplies every method.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.GmlOutputHandler;

import com.intellij.openapi.graph.module.io.GMLOutput;

public class GMLOutputImpl extends IOHandlerModuleImpl implements GMLOutput
{
  private final GmlOutputHandler impl;

  public GMLOutputImpl( GmlOutputHandler c)
  {
    super(c);
    this.impl = c;
  }
}
