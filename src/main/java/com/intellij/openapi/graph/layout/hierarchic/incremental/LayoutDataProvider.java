package com.intellij.openapi.graph.layout.hierarchic.incremental;

/**
 * Gives the layout data of the nodes of the layered drawing (inner: app.layout.data.binding.LayoutDataProvider2).
 */
public interface LayoutDataProvider
{
}
