/*
 * Declares a layout stage with a preferred distance and a grid width, each with a flag that allows
 * adjusting it. It also has a grid switch and offset, a lock for the first and last segments, and
 * an affected edges key.
 */
package com.intellij.openapi.graph.layout.router;

import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Spreads overlapping orthogonal segments (inner: app.layout.config.OrthogonalSegmentDistributionStage2).
 */
public interface OrthogonalSegmentDistributionStage extends LayoutStage
{
  void setAffectedEdgesDPKey(Object key);

  Object getAffectedEdgesDPKey();

  boolean isPreferredDistanceAdjustable();

  void setPreferredDistanceAdjustable(boolean adjustable);

  boolean isGridWidthAdjustable();

  void setGridWidthAdjustable(boolean adjustable);

  boolean isGridEnabled();

  void setGridEnabled(boolean enabled);

  double getGridWidth();

  void setGridWidth(double gridWidth);

  /**
   * The offset is set as one x and y pair but read back one axis at a time.
   */
  void setGridOffset(double offsetX, double offsetY);

  double getGridOffsetX();

  double getGridOffsetY();

  boolean isLockFirstAndLastSegment();

  void setLockFirstAndLastSegment(boolean lock);

  double getPreferredDistance();

  void setPreferredDistance(double distance);
}
