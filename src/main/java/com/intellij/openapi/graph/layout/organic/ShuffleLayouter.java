/*
 * Declares a layout stage with a byte horizontal overlap criterion, a double minimal node
 * distance, and two boolean modes, simple and barycenter, each with a getter and setter.
 */
package com.intellij.openapi.graph.layout.organic;

import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Pushes overlapping nodes apart after the core layouter (inner: app.layout.bends.CoreShuffleLayouter).
 */
public interface ShuffleLayouter extends LayoutStage
{
  void setHorizontalOverlapCriterium(byte criterium);

  byte getHorizontalOverlapCriterium();

  void setMinimalNodeDistance(double distance);

  double getMinimalNodeDistance();

  void setSimpleModeActive(boolean active);

  boolean isSimpleModeActive();

  boolean isBarycenterModeActive();

  void setBarycenterModeActive(boolean active);
}
