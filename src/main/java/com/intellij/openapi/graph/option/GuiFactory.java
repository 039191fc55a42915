/*
 * Member-less type passed to OptionItem.getEditor and held by OptionHandler.
 */
package com.intellij.openapi.graph.option;

public interface GuiFactory
{
}
