package com.intellij.openapi.graph.layout.hierarchic.incremental;

/**
 * A column of a partition grid (inner: app.layout.data.binding.ColumnDescriptor2).
 */
public interface ColumnDescriptor
{
}
