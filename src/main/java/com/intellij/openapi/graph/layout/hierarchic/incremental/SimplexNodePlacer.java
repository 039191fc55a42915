/*
 * A node placer with tuning switches for horizontal compaction, exact placement, bary-center mode
 * and breaking long segments. It also has a group compaction strategy, a swim lane crossing weight
 * and a maximal duration. It keeps both placement steps: layer coordinates, and sequence
 * coordinates, which use a drawing distance calculator.
 */
package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.layout.LayoutGraph;

/**
 * Places the nodes of the layers (inner: engine.layout.hierarchic.incremental.SimplexNodePlacerBinding).
 */
public interface SimplexNodePlacer extends NodePlacer
{
  boolean isHorizontalCompactionEnabled();

  void setHorizontalCompactionEnabled(boolean horizontalCompactionEnabled);

  int getGroupCompactionStrategy();

  void setGroupCompactionStrategy(int createCompactGroups);

  boolean isExactPlacementEnforced();

  void setExactPlacementEnforced(boolean enforceExactPlacement);

  long getMaximalDuration();

  void setMaximalDuration(long maximalDuration);

  void setSwimLaneCrossingWeight(double w);

  double getSwimLaneCrossingWeight();

  void setBaryCenterModeEnabled(boolean baryCenterModeEnabled);

  boolean isBaryCenterModeEnabled();

  void assignLayerCoordinates(LayoutGraph graph, LayoutDataProvider ldp, Layers layers);

  void assignSequenceCoordinates(LayoutGraph graph, LayoutDataProvider ldp, Layers layers, DrawingDistanceCalculator ddc);

  boolean isBreakLongSegmentsEnabled();

  void setBreakLongSegmentsEnabled(boolean breakLongSegmentsEnabled);
}
