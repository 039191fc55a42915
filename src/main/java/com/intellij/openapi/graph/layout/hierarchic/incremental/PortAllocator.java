package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.layout.LayoutGraph;

/**
 * Spreads the edge ends over the node sides (inner: app.layout.data.binding.PortAllocator2).
 */
public interface PortAllocator
{
  /**
   * Takes an ItemFactory, so helper items can be made during port assignment.
   */
  void assignPorts(LayoutGraph graph, Layers layers, LayoutDataProvider ldp, ItemFactory itemFactory);
}
