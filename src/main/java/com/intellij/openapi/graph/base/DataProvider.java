package com.intellij.openapi.graph.base;

/**
 * Data looked up by key object (inner: api.DataProvider2).
 */
public interface DataProvider
{
}
