/*
 * ImageIoOutput subtype that declares no methods of its own.
 */
package com.intellij.openapi.graph.module.io;

public interface GifImageIoOutput extends ImageIoOutput
{
}
