/*
 * Adapts an ImageOutputHandler as an ImageIoOutput and serves as the superclass of the Bmp, Gif,
 * Jpg and Png image outputs.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.ImageOutputHandler;

import com.intellij.openapi.graph.module.io.ImageIoOutput;

public class ImageIoOutputImpl extends IOHandlerModuleImpl implements ImageIoOutput
{
  private final ImageOutputHandler impl;

 public ImageIoOutputImpl(  ImageOutputHandler c)
  {
    super(c);
    this.impl = c;
  }
}
