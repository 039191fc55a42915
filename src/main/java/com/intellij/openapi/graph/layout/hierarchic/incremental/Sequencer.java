package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.layout.LayoutGraph;

/**
 * Orders the nodes within their layers (inner: engine.layout.hierarchic.incremental.SequencerBinding).
 */
public interface Sequencer
{
  /**
   * The ItemFactory is passed in, so sequencing may add helper items.
   */
  void sequenceNodeLayers(LayoutGraph graph, Layers layers, LayoutDataProvider dp, ItemFactory intFactory);
}
