package com.intellij.openapi.graph.base;

/**
 * A cursor over edges (inner: api.EdgeCursor2).
 */
public interface EdgeCursor
{
}
