/*
 * Adapts a ZipGraphMlOutputHandler as a ZipGraphMLOutput. The I/O mode, URL and handler accessors
 * come from IOHandlerModuleImpl.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.ZipGraphMlOutputHandler;

import com.intellij.openapi.graph.module.io.ZipGraphMLOutput;

public class ZipGraphMLOutputImpl extends IOHandlerModuleImpl implements ZipGraphMLOutput
{
  private final ZipGraphMlOutputHandler impl;

public ZipGraphMLOutputImpl(ZipGraphMlOutputHandler c)
  {
    super(c);
    this.impl = c;
  }
}
