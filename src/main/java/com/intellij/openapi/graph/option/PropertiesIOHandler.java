/*
 * An OptionsIOHandler subtype that adds no members of its own.
 */
package com.intellij.openapi.graph.option;

public interface PropertiesIOHandler extends OptionsIOHandler
{
}
