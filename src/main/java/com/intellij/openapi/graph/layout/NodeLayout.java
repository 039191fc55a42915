package com.intellij.openapi.graph.layout;

/**
 * The box of a node in a layout graph (inner: app.layout.NodeRect).
 */
public interface NodeLayout
{
}
