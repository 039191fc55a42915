package com.intellij.openapi.graph.layout.hierarchic.incremental;

/**
 * Makes the helper nodes and edges of the layered drawing (inner: app.layout.data.binding.ItemFactory2).
 */
public interface ItemFactory
{
}
