/*
 * ImageIoOutput subtype whose body declares nothing further.
 */
package com.intellij.openapi.graph.module.io;

public interface JpgImageIoOutput extends ImageIoOutput
{
}
