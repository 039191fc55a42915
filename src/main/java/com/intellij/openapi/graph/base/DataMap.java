package com.intellij.openapi.graph.base;

/**
 * Data read and written by key object (inner: api.ObjectSource).
 */
public interface DataMap
{
}
