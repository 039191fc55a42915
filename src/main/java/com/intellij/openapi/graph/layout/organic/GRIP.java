/*
 * Declares a multi-stage layouter set up by int rounds, final rounds, preferred edge length and
 * initial temperature, and by a double laxity. It also has boolean switches for smart initial
 * placement, deterministic runs and node size awareness.
 */
package com.intellij.openapi.graph.layout.organic;

import com.intellij.openapi.graph.layout.CanonicMultiStageLayouter;

/**
 * Force-directed layout in rounds (inner: app.layout.bends.CoreGRIP).
 */
public interface GRIP extends CanonicMultiStageLayouter
{
  void setRounds(int rounds);

  void setFinalRounds(int finalRounds);

  void setPreferredEdgeLength(int length);

  void setInitialTemperature(int temperature);

  int getRounds();

  int getFinalRounds();

  int getPreferredEdgeLength();

  int getInitialTemperature();

  boolean isSmartInitialPlacement();

  void setSmartInitialPlacement(boolean smartInitialPlacement);

  boolean isDeterministic();

  void setDeterministic(boolean deterministic);

  double getLaxity();

  void setLaxity(double laxity);

  boolean isNodeSizeAware();

  void setNodeSizeAware(boolean nodeSizeAware);
}
