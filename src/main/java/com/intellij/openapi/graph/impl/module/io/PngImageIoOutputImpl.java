/*
 * Adapts a PngImageOutputHandler as a PngImageIoOutput, with all behaviour inherited through
 * ImageIoOutputImpl.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.PngImageOutputHandler;

import com.intellij.openapi.graph.module.io.PngImageIoOutput;

public class PngImageIoOutputImpl extends ImageIoOutputImpl implements PngImageIoOutput
{
  private final PngImageOutputHandler impl;

  public PngImageIoOutputImpl(  PngImageOutputHandler c)
  {
    super(c);
    this.impl = c;
  }
}
