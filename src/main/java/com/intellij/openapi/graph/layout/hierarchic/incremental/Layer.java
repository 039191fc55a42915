package com.intellij.openapi.graph.layout.hierarchic.incremental;

/**
 * One layer of the layered drawing (inner: engine.layout.hierarchic.incremental.LayerBinding).
 */
public interface Layer
{
}
