package com.intellij.openapi.graph.layout.router;

import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Lets the core router route edges into group nodes (inner: app.layout.config.GroupNodeRouterStage2).
 */
public interface GroupNodeRouterStage extends LayoutStage
{

}
