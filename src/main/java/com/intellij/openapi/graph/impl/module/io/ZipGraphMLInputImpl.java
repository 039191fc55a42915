/*
 * Adapts a ZipGraphMlInputHandler as a ZipGraphMLInput. The I/O mode, URL and handler accessors
 * come from IOHandlerModuleImpl.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.ZipGraphMlInputHandler;

import com.intellij.openapi.graph.module.io.ZipGraphMLInput;

public class ZipGraphMLInputImpl extends IOHandlerModuleImpl implements ZipGraphMLInput
{
  private final ZipGraphMlInputHandler impl;

  public ZipGraphMLInputImpl(ZipGraphMlInputHandler c)
  {
    super(c);
    this.impl = c;
  }

}
