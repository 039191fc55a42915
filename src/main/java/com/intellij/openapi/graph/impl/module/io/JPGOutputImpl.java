/*
 * Adapts a JpgOutputHandler as a JPGOutput. IOHandlerModuleImpl supplies every method.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.JpgOutputHandler;

import com.intellij.openapi.graph.module.io.JPGOutput;

public class JPGOutputImpl extends IOHandlerModuleImpl implements JPGOutput
{
  private final JpgOutputHandler impl;

  public JPGOutputImpl(  JpgOutputHandler c)
  {
    super(c);
    this.impl = c;
  }
}
