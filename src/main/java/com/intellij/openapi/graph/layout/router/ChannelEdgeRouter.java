/*
 * Declares a layout stage composed of two Layouter strategies, one for path finding and one for
 * edge distribution. It also nests an orthogonal router type that takes an affected edges data
 * provider key.
 */
package com.intellij.openapi.graph.layout.router;

import com.intellij.openapi.graph.layout.LayoutStage;
import com.intellij.openapi.graph.layout.Layouter;

/**
 * Routes edges orthogonally and spreads their segments in channels (inner: app.layout.config.ChannelEdgeRouter2).
 */
public interface ChannelEdgeRouter extends LayoutStage
{
  void setPathFinderStrategy(Layouter layouter);

  void setEdgeDistributionStrategy(Layouter layouter);

  Layouter getPathFinderStrategy();

  Layouter getEdgeDistributionStrategy();

  interface OrthogonalShortestPathPathFinder extends OrthogonalEdgeRouter
  {
    void setAffectedEdgesDPKey(Object value);

    Object getAffectedEdgesDPKey();
  }
}
