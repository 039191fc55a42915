package com.intellij.openapi.graph.base;

/**
 * A node of a graph (inner: api.Node2).
 */
public interface Node
{
}
