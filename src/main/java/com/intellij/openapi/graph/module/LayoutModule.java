/*
 * YModule subtype extended by the random, shuffle, smart organic and tree modules.
 */
package com.intellij.openapi.graph.module;

public interface LayoutModule extends YModule
{
}
