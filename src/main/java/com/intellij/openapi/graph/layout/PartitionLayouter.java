/*
 * A stage around a core layouter built from three exchangeable strategies. A partition finder
 * fills a NodeMap with a partition id for each node. A partition placer arranges the partitions,
 * and an inter-edge router routes the edges between them. Both the placer and the router read
 * partition ids and inter-edge markers from DataProviders passed to them.
 */
package com.intellij.openapi.graph.layout;

import com.intellij.openapi.graph.base.DataProvider;
import com.intellij.openapi.graph.base.NodeMap;
import com.intellij.openapi.graph.layout.router.ChannelEdgeRouter;
import com.intellij.openapi.graph.layout.router.OrthogonalEdgeRouter;

/**
 * Splits a graph into partitions, places them and routes the edges between them (inner:
 * app.layout.PartitionLayouterCore).
 */
public interface PartitionLayouter extends LayoutStage
{
  PartitionFinder getPartitionFinder();

  void setPartitionFinder(PartitionFinder finder);

  PartitionPlacer getPartitionPlacer();

  void setPartitionPlacer(PartitionPlacer placer);

  InterEdgeRouter getInterEdgeRouter();

  void setInterEdgeRouter(InterEdgeRouter router);

  interface PartitionFinder
  {
    void findPartitions(LayoutGraph graph, NodeMap partitionId);
  }

  /**
   * This finder works within a range set by a minimum and a maximum partition count.
   */
  interface EdgeBetweennessPartitionFinder extends PartitionFinder
  {
    int getMaximumPartitionCount();

    void setMaximumPartitionCount(int maxPartitions);

    int getMinimumPartitionCount();

    void setMinimumPartitionCount(int minPartitions);
  }

  interface PartitionPlacer
  {
    void placePartitions(LayoutGraph graph, DataProvider partitionId, DataProvider interEdge);
  }

  /**
   * This placer arranges partitions with a settable component layouter.
   */
  interface ComponentPartitionPlacer extends PartitionPlacer
  {
    ComponentLayouter getComponentLayouter();

    void setComponentLayouter(ComponentLayouter layouter);
  }

  interface InterEdgeRouter
  {
    void routeInterEdges(LayoutGraph graph, DataProvider partitionId, DataProvider interEdge);
  }

  /**
   * Inter-edge routers come in an orthogonal variant and a channel variant, and each holds its own
   * edge router.
   */
  interface OrthogonalInterEdgeRouter extends InterEdgeRouter
  {
    OrthogonalEdgeRouter getOrthogonalEdgeRouter();

    void setOrthogonalEdgeRouter(OrthogonalEdgeRouter router);
  }

  /**
   * The channel variant adds a margin, a data key for inter-edges and a switch to route
   * inter-edges only.
   */
  interface ChannelInterEdgeRouter extends InterEdgeRouter
  {
    boolean isRouteInterEdgesOnly();

    void setRouteInterEdgesOnly(boolean on);

    Object getInterEdgeDPKey();

    void setInterEdgeDPKey(Object interEdgeDPKey);

    ChannelEdgeRouter getChannelEdgeRouter();

    void setChannelEdgeRouter(ChannelEdgeRouter router);

    double getMargin();

    void setMargin(double margin);
  }
}
