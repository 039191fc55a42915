/*
 * Builds port constraints from the current drawing of a layout graph. It can work on one edge at a
 * time, returning the constraint, or on a set of edges, storing the results in the given edge
 * maps.
 */
package com.intellij.openapi.graph.layout;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.EdgeCursor;
import com.intellij.openapi.graph.base.EdgeMap;

/**
 * Derives port constraints from the drawing (inner: app.layout.PortConstraintConfiguratorCore).
 */
public interface PortConstraintConfigurator
{
  PortConstraint createPortConstraintFromSketch(LayoutGraph layoutGraph, Edge edge, boolean flag, boolean flag1);

  void createPortConstraintsFromSketch(LayoutGraph layoutGraph, EdgeMap edgemap, EdgeMap edgemap1);

  void createPortConstraintsFromSketch(LayoutGraph layoutGraph, EdgeCursor edgecursor, EdgeMap edgemap, boolean flag, EdgeMap edgemap1, boolean flag1);
}
