/*
 * Declares a router stage that weighs routes with four double costs, for edge crossings, node
 * crossings, bends and edge overlaps. It also has a minimum distance, an optional grid and an
 * affected edges data provider key.
 */
package com.intellij.openapi.graph.layout.router;

import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Routes each edge by the cheapest orthogonal pattern (inner: app.layout.config.OrthogonalPatternEdgeRouter2).
 */
public interface OrthogonalPatternEdgeRouter extends LayoutStage
{
  /**
   * The key is typed Object, so any value can serve as the data provider key.
   */
  void setAffectedEdgesDPKey(Object value);

  Object getAffectedEdgesDPKey();

  void setMinimumDistance(double minDistance);

  double getMinimumDistance();

  void setGridWidth(double gridWidth);

  double getGridWidth();

  void setGridOrigin(YPoint origin);

  YPoint getGridOrigin();

  void setGridRoutingEnabled(boolean enable);

  boolean isGridRoutingEnabled();

  void setEdgeCrossingCost(double cost);

  double getEdgeCrossingCost();

  double getNodeCrossingCost();

  void setNodeCrossingCost(double cost);

  void setBendCost(double cost);

  double getBendCost();

  double getEdgeOverlapCost();

  void setEdgeOverlapCost(double cost);
}
