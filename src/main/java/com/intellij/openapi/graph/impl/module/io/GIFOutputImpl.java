package com.intellij.openapi.graph.impl.module.io;

import app.module.io.ZoneBuilder;

import com.intellij.openapi.graph.module.io.GIFOutput;

/**
 * GIF output module built over a ZoneBuilder; all I/O calls go through IOHandlerModuleImpl.
 */
public class GIFOutputImpl extends IOHandlerModuleImpl implements GIFOutput
{
  private final ZoneBuilder impl;

   public GIFOutputImpl(ZoneBuilder c)
  {
    super(c);
    this.impl = c;
  }

}
