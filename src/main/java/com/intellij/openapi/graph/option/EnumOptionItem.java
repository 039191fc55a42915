/*
 * OptionItem subtype returned by the addEnum overloads of OptionHandler.
 */
package com.intellij.openapi.graph.option;

public interface EnumOptionItem extends OptionItem
{
}
