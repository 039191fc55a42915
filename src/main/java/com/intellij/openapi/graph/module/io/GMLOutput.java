/*
 * IOHandlerModule subtype adding nothing to the inherited module methods.
 */
package com.intellij.openapi.graph.module.io;

public interface GMLOutput extends IOHandlerModule
{
}
