/*
 * ImageIoOutput subtype with an empty body and no members.
 */
package com.intellij.openapi.graph.module.io;

public interface BmpImageIoOutput extends ImageIoOutput
{
}
