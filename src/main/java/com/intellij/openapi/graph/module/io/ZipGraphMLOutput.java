/*
 * Subtype of IOHandlerModule whose body holds no members.
 */
package com.intellij.openapi.graph.module.io;

public interface ZipGraphMLOutput extends IOHandlerModule
{
}
