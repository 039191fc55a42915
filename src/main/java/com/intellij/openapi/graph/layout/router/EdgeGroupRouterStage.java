package com.intellij.openapi.graph.layout.router;

import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Routes the edges of an edge group as a bus (inner: app.layout.config.EdgeGroupRouterStage2).
 */
public interface EdgeGroupRouterStage extends LayoutStage
{
  double getMinimalBusDistance();

  void setMinimalBusDistance(double distance);
}
