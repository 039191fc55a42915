/*
 * A port constraint optimizer with penalties for crossings and for overusing a candidate, a switch
 * for deterministic results, and the layout orientation and mirror mask it works under. It also
 * keeps both optimize hooks: one after layering and one after sequencing.
 */
package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.layout.LayoutGraph;

/**
 * Picks a port candidate for each edge end (inner: app.layout.data.binding.PCListOptimizer2).
 */
public interface PCListOptimizer extends PortConstraintOptimizer
{
  boolean isDeterministic();

  void setDeterministic(boolean determ);

  double getCrossingPenalty();

  void setCrossingPenalty(double crossingPenalty);

  double getOverUsagePenalty();

  void setOverUsagePenalty(double overUsagePenalty);

  void optimizeAfterLayering(LayoutGraph graph, Layers layers, LayoutDataProvider ldp, ItemFactory itemFactory);

  void optimizeAfterSequencing(LayoutGraph graph, Layers layers, LayoutDataProvider ldp, ItemFactory itemFactory);

  int getMirrorMask();

  void setMirrorMask(int mirrorMask);

  void setLayoutOrientation(byte orientation);

  byte getLayoutOrientation();
}
