/*
 * IOHandlerModule subtype with an empty body, adding no methods.
 */
package com.intellij.openapi.graph.module.io;

public interface YGFOutput extends IOHandlerModule
{
}
