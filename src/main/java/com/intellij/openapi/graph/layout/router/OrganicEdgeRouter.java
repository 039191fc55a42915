/*
 * Declares a layout stage with a double minimal distance and flags for edge-node overlap, use of
 * bends and routing all edges, plus a factory for a node enlargement LayoutStage.
 */
package com.intellij.openapi.graph.layout.router;

import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Routes edges around the nodes they cross (inner: app.layout.config.OrganicEdgeRouterCore).
 */
public interface OrganicEdgeRouter extends LayoutStage
{
  boolean isEdgeNodeOverlapAllowed();

  void setEdgeNodeOverlapAllowed(boolean allowed);

  double getMinimalDistance();

  void setMinimalDistance(double distance);

  boolean isUsingBends();

  void setUsingBends(boolean usingBends);

  boolean isRoutingAll();

  void setRoutingAll(boolean routingAll);

  LayoutStage createNodeEnlargementStage();
}
