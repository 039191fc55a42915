/*
 * OptionItem subtype returned by OptionHandler.addFile that declares no members.
 */
package com.intellij.openapi.graph.option;

public interface FileOptionItem extends OptionItem
{
}
