/*
 * A stage around a core layouter whose self-loop routing is tuned by numbers for corner shape and
 * loop spacing, a style byte, and two switches: one for smart placement and one for keeping
 * existing loops.
 */
package com.intellij.openapi.graph.layout;

/**
 * Routes the self-loops around a corner of their node (inner: app.layout.SelfLoopLayouterCore).
 */
public interface SelfLoopLayouter extends LayoutStage
{
  int getCornerApproximationPointsCount();

  void setCornerApproximationPointsCount(int cornerApproximationPointsCount);

  void setLineDistance(double lineDistance);

  double getLineDistance();

  boolean isSmartSelfloopPlacementEnabled();

  void setSmartSelfloopPlacementEnabled(boolean smartSelfloopPlacementEnabled);

  byte getLayoutStyle();

  void setLayoutStyle(byte layoutStyle);

  boolean isKeepAllSelfloopLayoutsEnabled();

  void setKeepAllSelfloopLayoutsEnabled(boolean keepAllSelfloopLayoutsEnabled);
}
