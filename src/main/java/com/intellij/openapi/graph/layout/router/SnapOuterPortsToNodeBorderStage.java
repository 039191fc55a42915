package com.intellij.openapi.graph.layout.router;

import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Moves edge ends outside their nodes onto the node border (inner: app.layout.config.SnapOuterPortsToNodeBorderStage2).
 */
public interface SnapOuterPortsToNodeBorderStage extends LayoutStage
{

}
