package com.intellij.openapi.graph.base;

/**
 * Data per edge (inner: api.CutCallback).
 */
public interface EdgeMap
{
}
