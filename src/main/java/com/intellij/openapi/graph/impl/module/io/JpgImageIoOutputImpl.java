/*
 * Adapts a JpgImageOutputHandler as a JpgImageIoOutput, with all behaviour inherited through
 * ImageIoOutputImpl.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.JpgImageOutputHandler;

import com.intellij.openapi.graph.module.io.JpgImageIoOutput;

public class JpgImageIoOutputImpl extends ImageIoOutputImpl implements JpgImageIoOutput
{
  private final JpgImageOutputHandler impl;

  public JpgImageIoOutputImpl(  JpgImageOutputHandler c)
  {
    super(c);
    this.impl = c;
  }

}
