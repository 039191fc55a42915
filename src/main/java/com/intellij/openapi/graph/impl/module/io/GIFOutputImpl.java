package com.intellij.openapi.graph.impl.module.io;

import app.module.io.GifOutputHandler;

import com.intellij.openapi.graph.module.io.GIFOutput;

/**
 * GIF output module built over a GifOutputHandler; all I/O calls go through IOHandlerModuleImpl.
 */
public class GIFOutputImpl extends IOHandlerModuleImpl implements GIFOutput
{
  private final GifOutputHandler impl;

   public GIFOutputImpl(GifOutputHandler c)
  {
    super(c);
    this.impl = c;
  }

}
