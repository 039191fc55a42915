package com.intellij.openapi.graph.layout.grouping;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.base.NodeList;
import com.intellij.openapi.graph.layout.LayoutGraph;

import java.awt.geom.Rectangle2D;

/**
 * Computes the box of a group node from its contents (inner:
 * app.layout.grouping.CoreGroupBoundsCalculator).
 */
public interface GroupBoundsCalculator
{
  /**
   * The contents list is passed apart from the group, so the caller decides which nodes count. The
   * result is a java.awt.geom.Rectangle2D in double coordinates.
   */
  Rectangle2D calculateBounds(LayoutGraph graph, Node group, NodeList contents);
}
