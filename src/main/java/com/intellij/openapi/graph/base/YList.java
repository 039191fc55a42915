package com.intellij.openapi.graph.base;

/**
 * A doubly linked list (inner: api.LinkedNodeList).
 */
public interface YList
{
}
