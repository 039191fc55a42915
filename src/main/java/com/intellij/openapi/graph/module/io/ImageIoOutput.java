/*
 * IOHandlerModule subtype extended by the Bmp, Gif, Jpg and Png outputs.
 */
package com.intellij.openapi.graph.module.io;

public interface ImageIoOutput extends IOHandlerModule
{
}
