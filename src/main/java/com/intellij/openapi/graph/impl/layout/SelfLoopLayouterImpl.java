/*
 * Adapts a core self-loop layouter to the public SelfLoopLayouter interface. Corner approximation
 * points, line distance, smart placement, layout style and keeping existing self-loop layouts are
 * all stored in the core. Getters read those settings there and setters write them there, so this
 * class holds no copy that could fall out of step. Graphs are unwrapped to LayoutGraph2 for
 * canLayout and doLayout.
 */
package com.intellij.openapi.graph.impl.layout;

import app.layout.LayoutGraph2;
import app.layout.SelfLoopLayouterCore;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.SelfLoopLayouter;

public class SelfLoopLayouterImpl extends AbstractLayoutStageImpl implements SelfLoopLayouter {
  private final SelfLoopLayouterCore layouter;

  public SelfLoopLayouterImpl(SelfLoopLayouterCore layouter) {
    super(layouter);
    this.layouter = layouter;
  }

  public int getCornerApproximationPointsCount() {
    return layouter.getCornerApproximationPointsCount();
  }

  public void setCornerApproximationPointsCount(int cornerApproximationPointsCount) {
    // Nothing here checks for zero or negative counts, and the value goes to the core as given.
    layouter.setCornerApproximationPointsCount(cornerApproximationPointsCount);
  }

  public void setLineDistance(double lineDistance) {
    layouter.setLineDistance(lineDistance);
  }

  public double getLineDistance() {
    return layouter.getLineDistance();
  }

  public boolean isSmartSelfloopPlacementEnabled() {
    return layouter.isSmartSelfloopPlacementEnabled();
  }

  public void setSmartSelfloopPlacementEnabled(boolean smartSelfloopPlacementEnabled) {
    layouter.setSmartSelfloopPlacementEnabled(smartSelfloopPlacementEnabled);
  }

  public byte getLayoutStyle() {
    return layouter.getLayoutStyle();
  }

  public void setLayoutStyle(byte layoutStyle) {
    // The style byte is passed through unchanged, and valid values are defined by the core.
    layouter.setLayoutStyle(layoutStyle);
  }

  public void doLayout(LayoutGraph graph) {
    // The cast throws ClassCastException if the public graph does not unwrap to a LayoutGraph2.
    layouter.doLayout((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class));
  }

  public boolean canLayout(LayoutGraph graph) {
    return layouter.canLayout((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class));
  }

  public boolean isKeepAllSelfloopLayoutsEnabled() {
    return layouter.isKeepAllSelfloopLayoutsEnabled();
  }

  public void setKeepAllSelfloopLayoutsEnabled(boolean keepAllSelfloopLayoutsEnabled) {
    layouter.setKeepAllSelfloopLayoutsEnabled(keepAllSelfloopLayoutsEnabled);
  }
}
