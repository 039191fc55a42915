/*
 * Two hooks with the same arguments, one for after layer assignment and one for after sequencing,
 * each receiving the graph, the layers, the layout data and the item factory.
 */
package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.layout.LayoutGraph;

/**
 * Chooses the sides of the edge ends (inner: app.layout.data.binding.PortConstraintOptimizer2).
 */
public interface PortConstraintOptimizer
{
  void optimizeAfterLayering(LayoutGraph graph, Layers layers, LayoutDataProvider ldp, ItemFactory itemFactory);

  void optimizeAfterSequencing(LayoutGraph graph, Layers layers, LayoutDataProvider ldp, ItemFactory itemFactory);
}
