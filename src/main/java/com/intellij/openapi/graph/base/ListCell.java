package com.intellij.openapi.graph.base;

/**
 * A cell of a doubly linked list (inner: api.Node3).
 */
public interface ListCell
{
}
