/*
 * Adapts a core parallel-edge layout stage to the public ParallelEdgeLayouter interface by passing
 * every call to the core object it was built with. Settings for directed mode, adaptive line
 * distances, line distance, joined ends and leading-edge adjustment are not stored in this class.
 * Each getter reads the core and each setter writes to it, so this wrapper cannot drift from the
 * core's settings. Graphs arrive as public LayoutGraph objects and are unwrapped to the core graph
 * type before each call.
 */
package com.intellij.openapi.graph.impl.layout;

import app.layout.LayoutGraph2;
import app.layout.ParallelEdgeLayouterCore;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.ParallelEdgeLayouter;

public class ParallelEdgeLayouterImpl extends AbstractLayoutStageImpl implements ParallelEdgeLayouter {
  /**
   * This is the same object handed to the superclass constructor. It is kept with its core type so
   * the specific setters can be called without casts.
   */
  private final ParallelEdgeLayouterCore layouter;

  public ParallelEdgeLayouterImpl(ParallelEdgeLayouterCore layouter) {
    super(layouter);
    this.layouter = layouter;
  }

  public boolean isDirectedModeEnabled() {
    return layouter.isDirectedModeEnabled();
  }

  public void setDirectedModeEnabled(boolean enable) {
    layouter.setDirectedModeEnabled(enable);
  }

  public boolean isUsingAdaptiveLineDistances() {
    return layouter.isUsingAdaptiveLineDistances();
  }

  public void setUsingAdaptiveLineDistances(boolean enable) {
    layouter.setUsingAdaptiveLineDistances(enable);
  }

  public void setLineDistance(double lineDistance) {
    layouter.setLineDistance(lineDistance);
  }

  public double getLineDistance() {
    return layouter.getLineDistance();
  }

  public void doLayout(LayoutGraph graph) {
    // GraphBase.unwrap maps the public graph to its core form. If the result is not a
    // LayoutGraph2, the cast throws ClassCastException before the core runs.
    layouter.doLayout((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class));
  }

  public boolean canLayout(LayoutGraph graph) {
    // Uses the same graph conversion as doLayout, so the graph checked here is converted the same
    // way when it is laid out.
    return layouter.canLayout((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class));
  }

  public boolean isJoinEndsEnabled() {
    return layouter.isJoinEndsEnabled();
  }

  public void setJoinEndsEnabled(boolean enabled) {
    layouter.setJoinEndsEnabled(enabled);
  }

  public double getAbsJoinEndDistance() {
    return layouter.getAbsJoinEndDistance();
  }

  public void setAbsJoinEndDistance(double absDistance) {
    layouter.setAbsJoinEndDistance(absDistance);
  }

  public double getRelJoinEndDistance() {
    return layouter.getRelJoinEndDistance();
  }

  public void setRelJoinEndDistance(double relDistance) {
    layouter.setRelJoinEndDistance(relDistance);
  }

  public boolean isLeadingEdgeAdjustmentEnabled() {
    return layouter.isLeadingEdgeAdjustmentEnabled();
  }

  public void setLeadingEdgeAdjustmentEnabled(boolean enabled) {
    layouter.setLeadingEdgeAdjustmentEnabled(enabled);
  }
}
