/*
 * Declares an orthogonal router stage. Its settings are a crossing cost, a byte sphere of action
 * and a byte routing style, grid routing with an origin and spacing, and minimum distances between
 * edges and to nodes. It also has switches for rerouting, local crossing minimization, custom
 * border capacity and inner ports.
 */
package com.intellij.openapi.graph.layout.router;

import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Routes edges orthogonally around the nodes (inner: app.layout.config.EdgeRouter).
 */
public interface OrthogonalEdgeRouter extends LayoutStage
{
  void setCrossingCost(double crossingCost);

  double getCrossingCost();

  void setReroutingEnabled(boolean enabled);

  boolean isReroutingEnabled();

  void setSphereOfAction(byte sphereOfAction);

  byte getSphereOfAction();

  void setGridRoutingEnabled(boolean enabled);

  boolean isGridRoutingEnabled();

  /**
   * The grid origin is set as two ints but read back as a YPoint.
   */
  void setGridOrigin(int x, int y);

  YPoint getGridOrigin();

  void setGridSpacing(int spacing);

  int getGridSpacing();

  /**
   * Distances and grid spacing are ints here, while the pattern router uses doubles.
   */
  void setMinimumDistance(int distance);

  int getMinimumDistance();

  void setCoupledDistances(boolean coupled);

  boolean getCoupledDistances();

  void setMinimumDistanceToNode(int distance);

  int getMinimumDistanceToNode();

  void setLocalCrossingMinimizationEnabled(boolean enabled);

  boolean isLocalCrossingMinimizationEnabled();

  void setCenterToSpaceRatio(double ratio);

  double getCenterToSpaceRatio();

  void setRoutingStyle(byte style);

  byte getRoutingStyle();

  void setBadOrthogonal(boolean badOrthogonal);

  boolean getBadOrthogonal();

  void setCustomBorderCapacityEnabled(boolean enabled);

  boolean getCustomBorderCapacityEnabled();

  void setCustomBorderCapacity(int capacity);

  int getCustomBorderCapacity();

  void setInnerPortsEnabled(boolean enabled);

  boolean isInnerPortsEnabled();
}
