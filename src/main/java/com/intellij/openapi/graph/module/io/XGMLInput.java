/*
 * IOHandlerModule subtype with no methods declared in its body.
 */
package com.intellij.openapi.graph.module.io;

public interface XGMLInput extends IOHandlerModule
{
}
