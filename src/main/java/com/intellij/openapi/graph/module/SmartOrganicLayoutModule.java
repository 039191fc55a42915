/*
 * LayoutModule subtype whose body declares no members at all.
 */
package com.intellij.openapi.graph.module;

public interface SmartOrganicLayoutModule extends LayoutModule
{
}
