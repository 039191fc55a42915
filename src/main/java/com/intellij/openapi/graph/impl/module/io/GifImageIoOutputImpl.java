/*
 * Adapts a GifImageOutputHandler as a GifImageIoOutput, with all behaviour inherited through
 * ImageIoOutputImpl.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.GifImageOutputHandler;

import com.intellij.openapi.graph.module.io.GifImageIoOutput;

public class GifImageIoOutputImpl extends ImageIoOutputImpl implements GifImageIoOutput
{
  private final GifImageOutputHandler impl;

  public GifImageIoOutputImpl(GifImageOutputHandler c)
  {
    super(c);
    this.impl = c;
  }
}
