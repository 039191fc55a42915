/*
 * IOHandlerModule subtype adding no fields or methods of its own.
 */
package com.intellij.openapi.graph.module.io;

public interface ZipGraphMLInput extends IOHandlerModule
{
}
