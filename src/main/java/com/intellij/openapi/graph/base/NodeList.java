package com.intellij.openapi.graph.base;

/**
 * A list of nodes (inner: api.NodeList2).
 */
public interface NodeList
{
}
