package com.intellij.openapi.graph.layout.hierarchic.incremental;

/**
 * The layers of the layered drawing (inner: app.layout.data.binding.Layers2).
 */
public interface Layers
{
}
