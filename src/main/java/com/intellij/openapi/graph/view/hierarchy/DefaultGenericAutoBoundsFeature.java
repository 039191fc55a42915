/*
 * Fits group nodes to their content. Each method that works on a node takes its realizer as an
 * argument, so the node is chosen per call.
 */
package com.intellij.openapi.graph.view.hierarchy;

import com.intellij.openapi.graph.geom.YDimension;
import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.view.NodeLabel;
import com.intellij.openapi.graph.view.NodeRealizer;

import java.awt.geom.Rectangle2D;

/**
 * Fits group nodes to their children (inner: app.navigation.hierarchy.DefaultAutoBoundsFeature).
 */
public interface DefaultGenericAutoBoundsFeature {
  boolean isConsiderNodeLabelSize();

  void setConsiderNodeLabelSize(boolean b);

  void recalculateBounds(NodeRealizer nodeRealizer);

  /**
   * Two minimum-bounds computations, one by inset bounds and one by group bounds, both returned as
   * Rectangle2D.
   */
  Rectangle2D calcMinimumInsetBounds(NodeRealizer nodeRealizer);

  Rectangle2D calcMinimumGroupBounds(NodeRealizer nodeRealizer);

  YInsets getAutoBoundsInsets(NodeRealizer nodeRealizer);

  YInsets getInsets(NodeRealizer nodeRealizer);

  void labelBoundsChanged(NodeRealizer nodeRealizer, NodeLabel nodeLabel);

  YDimension getMinimumSize(NodeRealizer nodeRealizer);

  YDimension getMaximumSize(NodeRealizer nodeRealizer);
}
