/*
 * Adapts a BmpOutputHandler as a BmpImageIoOutput by passing it to ImageIoOutputImpl, which
 * supplies all behaviour.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.BmpOutputHandler;

import com.intellij.openapi.graph.module.io.BmpImageIoOutput;

public class BmpImageIoOutputImpl extends ImageIoOutputImpl implements BmpImageIoOutput
{
  private final BmpOutputHandler impl;

public BmpImageIoOutputImpl(BmpOutputHandler c)
  {
    super(c);
    this.impl = c;
  }
}
