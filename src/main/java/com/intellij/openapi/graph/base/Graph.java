package com.intellij.openapi.graph.base;

/**
 * A graph (inner: api.Graph2).
 */
public interface Graph
{
}
