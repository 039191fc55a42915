package com.intellij.openapi.graph.layout;

/**
 * Routes the edges between the same two nodes side by side a line distance apart (inner: app.layout.ParallelEdgeLayouterCore).
 */
public interface ParallelEdgeLayouter extends LayoutStage
{
  boolean isDirectedModeEnabled();

  void setDirectedModeEnabled(boolean enable);

  /**
   * When adaptive distances are on, the spacing may differ from the fixed line distance.
   */
  boolean isUsingAdaptiveLineDistances();

  void setUsingAdaptiveLineDistances(boolean enable);

  /**
   * The spacing between neighboring parallel edges.
   */
  void setLineDistance(double lineDistance);

  double getLineDistance();

  boolean isJoinEndsEnabled();

  void setJoinEndsEnabled(boolean enabled);

  /**
   * The join-end distance has an absolute form and a relative form.
   */
  double getAbsJoinEndDistance();

  void setAbsJoinEndDistance(double absDistance);

  double getRelJoinEndDistance();

  void setRelJoinEndDistance(double relDistance);

  boolean isLeadingEdgeAdjustmentEnabled();

  void setLeadingEdgeAdjustmentEnabled(boolean enabled);
}
