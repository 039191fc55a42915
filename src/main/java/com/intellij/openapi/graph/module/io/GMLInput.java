/*
 * Subtype of IOHandlerModule with an empty body and no methods.
 */
package com.intellij.openapi.graph.module.io;

public interface GMLInput extends IOHandlerModule
{
}
