/*
 * Subtype of IOHandlerModule adding no members of its own.
 */
package com.intellij.openapi.graph.module.io;

public interface TGFOutput extends IOHandlerModule
{
}
