/*
 * IOHandlerModule subtype that declares an empty body only.
 */
package com.intellij.openapi.graph.module.io;

public interface TGFInput extends IOHandlerModule
{
}
