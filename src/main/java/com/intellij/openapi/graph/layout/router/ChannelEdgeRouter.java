package com.intellij.openapi.graph.layout.router;

import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Routes edges orthogonally and spreads their segments in channels (inner:
 * app.layout.config.ChannelEdgeRouter2).
 */
public interface ChannelEdgeRouter extends LayoutStage
{
}
