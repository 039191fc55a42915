package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.layout.LayoutGraph;

/**
 * Gives the nodes of the layers their coordinates (inner: app.layout.data.binding.NodePlacer2).
 */
public interface NodePlacer
{
  /**
   * Only the sequence pass takes a DrawingDistanceCalculator, so neighbour spacing within a layer
   * is applied there and not in this pass.
   */
  void assignLayerCoordinates(LayoutGraph graph, LayoutDataProvider ldp, Layers layers);

  void assignSequenceCoordinates(LayoutGraph graph, LayoutDataProvider ldp, Layers layers, DrawingDistanceCalculator ddc);
}
