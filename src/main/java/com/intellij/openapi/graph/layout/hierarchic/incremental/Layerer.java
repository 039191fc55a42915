package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.layout.LayoutGraph;

/**
 * Assigns the nodes to layers (inner: engine.layout.hierarchic.incremental.LayererBinding).
 */
public interface Layerer
{
  /**
   * This Layerer is a different type from the hierarchic Layerer of the same simple name;
   * OldLayererWrapper adapts that one to this one.
   */
  void assignLayers(LayoutGraph graph, Layers layers, LayoutDataProvider ldp);
}
