package com.intellij.openapi.graph.layout.router;

import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Routes edges orthogonally around the nodes (inner: app.layout.config.EdgeRouter).
 */
public interface OrthogonalEdgeRouter extends LayoutStage
{
}
