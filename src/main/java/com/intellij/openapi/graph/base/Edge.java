package com.intellij.openapi.graph.base;

/**
 * An edge of a graph (inner: api.Edge2).
 */
public interface Edge
{
}
