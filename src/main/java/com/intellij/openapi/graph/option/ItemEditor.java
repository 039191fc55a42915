/*
 * Editor subtype accepted by OptionItem through addEditor and removeEditor.
 */
package com.intellij.openapi.graph.option;

public interface ItemEditor extends Editor
{
}
