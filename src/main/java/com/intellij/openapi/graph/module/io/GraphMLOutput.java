/*
 * Subtype of IOHandlerModule that adds no methods or fields.
 */
package com.intellij.openapi.graph.module.io;

public interface GraphMLOutput extends IOHandlerModule
{
}
