package com.intellij.openapi.graph.base;

/**
 * A list of edges (inner: api.EdgeList2).
 */
public interface EdgeList
{
}
