/*
 * IOHandlerModule subtype that declares no members of its own.
 */
package com.intellij.openapi.graph.module.io;

public interface GIFOutput extends IOHandlerModule
{
}
