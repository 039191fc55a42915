package com.intellij.openapi.graph.layout.hierarchic.incremental;

/**
 * Merges the layers of separately layered components (inner: engine.layout.hierarchic.incremental.LayeredComponentsMergerBinding).
 */
public interface LayeredComponentsMerger
{
}
