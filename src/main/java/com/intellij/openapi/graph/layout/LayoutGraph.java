package com.intellij.openapi.graph.layout;

import com.intellij.openapi.graph.base.Graph;

/**
 * A graph with node boxes and edge paths (inner: app.layout.LayoutGraph2).
 */
public interface LayoutGraph extends Graph
{
}
