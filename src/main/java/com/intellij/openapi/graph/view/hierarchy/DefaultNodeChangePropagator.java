package com.intellij.openapi.graph.view.hierarchy;

import com.intellij.openapi.graph.view.Graph2DEvent;

/**
 * Passes node changes on to the groups that hold the nodes (inner: app.navigation.hierarchy.NodeChangePropagator).
 */
public interface DefaultNodeChangePropagator {
  /**
   * Takes every Graph2DEvent passed in; the type itself does no filtering.
   */
  void onGraph2DEvent(Graph2DEvent graph2DEvent);
}
