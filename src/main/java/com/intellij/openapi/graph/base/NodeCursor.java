package com.intellij.openapi.graph.base;

/**
 * A cursor over nodes (inner: api.NodeCursor2).
 */
public interface NodeCursor
{
}
