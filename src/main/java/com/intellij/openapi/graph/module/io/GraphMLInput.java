/*
 * IOHandlerModule subtype whose body is empty of any members.
 */
package com.intellij.openapi.graph.module.io;

public interface GraphMLInput extends IOHandlerModule
{
}
