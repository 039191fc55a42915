package com.intellij.openapi.graph.geom;

/**
 * The outline of one side of a node (inner: app.layout.data.binding.BorderLine2).
 */
public interface BorderLine
{
}
