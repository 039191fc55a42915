/*
 * Subtype of IOHandlerModule declaring nothing beyond the inherited methods.
 */
package com.intellij.openapi.graph.module.io;

public interface YGFInput extends IOHandlerModule
{
}
