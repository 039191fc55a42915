/*
 * IOHandlerModule subtype that leaves its body without members.
 */
package com.intellij.openapi.graph.module.io;

public interface XGMLOutput extends IOHandlerModule
{
}
