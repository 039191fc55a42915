package com.intellij.openapi.graph.base;

/**
 * A cursor over a sequence (inner: api.BendIterator).
 */
public interface YCursor
{
}
