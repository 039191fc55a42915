/*
 * IOHandlerModule subtype with no members beyond those it inherits.
 */
package com.intellij.openapi.graph.module.io;

public interface JPGOutput extends IOHandlerModule
{
}
