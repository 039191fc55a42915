package com.intellij.openapi.graph.base;

/**
 * Data per node (inner: api.ValueMap).
 */
public interface NodeMap
{
}
