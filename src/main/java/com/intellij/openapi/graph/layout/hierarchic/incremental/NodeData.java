/*
 * Getters for the state of one node in the layered drawing: its layer and its position in that
 * layer, its type byte, its group membership, the node or edge it stands for, and the descriptors
 * and hint that steer its placement.
 */
package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.ListCell;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.geom.BorderLine;
import com.intellij.openapi.graph.layout.NodeLayout;

/**
 * The layout data of a node in the layers (inner: app.layout.data.binding.NodeData2).
 */
public interface NodeData
{
  Node getGroupNode();

  BorderLine getNormalizedBorderLine(int dir);

  BorderLine createBorderLine(int dir, NodeLayout np);

  /**
   * Same-layer edges are reached from their first list cell, and their number is given separately.
   */
  ListCell getFirstSameLayerEdgeCell();

  int sameLayerEdgeCount();

  byte getType();

  Object getGroupId();

  Node getAssociatedNode();

  Edge getAssociatedEdge();

  int getLayer();

  int getPosition();

  Node getParentGroupNode();

  Layers getGroupLayers();

  HierarchicLayouter.IncrementalHint getIncrementalHint();

  NodeLayoutDescriptor getNodeLayoutDescriptor();

  SwimLaneDescriptor getSwimLaneDescriptor();
}
