/*
 * ImageIoOutput subtype adding no methods to its supertype.
 */
package com.intellij.openapi.graph.module.io;

public interface PngImageIoOutput extends ImageIoOutput
{
}
