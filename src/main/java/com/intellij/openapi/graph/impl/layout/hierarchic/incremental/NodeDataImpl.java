/*
 * Exposes the per-node data of the incremental hierarchic layout through the NodeData interface by
 * reading a NodeData2 delegate. Each getter calls the matching delegate accessor. Object results
 * pass through GraphBase.wrap so callers get this API's types, while int and byte values come back
 * unchanged. createBorderLine also converts in the other direction, unwrapping its NodeLayout
 * argument to a NodeRect before the call. The class keeps no state besides the delegate, so every
 * read goes straight to the delegate.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.NodeRect;
import app.layout.data.binding.NodeData2;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.ListCell;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.geom.BorderLine;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.NodeLayout;
import com.intellij.openapi.graph.layout.hierarchic.incremental.HierarchicLayouter;
import com.intellij.openapi.graph.layout.hierarchic.incremental.Layers;
import com.intellij.openapi.graph.layout.hierarchic.incremental.NodeData;
import com.intellij.openapi.graph.layout.hierarchic.incremental.NodeLayoutDescriptor;
import com.intellij.openapi.graph.layout.hierarchic.incremental.SwimLaneDescriptor;

public class NodeDataImpl extends GraphBase implements NodeData {
  /**
   * Target of every call; final, set once in the constructor, and the same object is also handed
   * to GraphBase through super.
   */
  private final NodeData2 delegate;

  public NodeDataImpl(final NodeData2 delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  public Node getGroupNode() {
    return (Node) GraphBase.wrap(this.delegate.groupNode(), Node.class);
  }

  /**
   * dir is passed through unchanged, and which values are valid is decided by the delegate.
   */
  public BorderLine getNormalizedBorderLine(int dir) {
    return (BorderLine) GraphBase.wrap(this.delegate.normalizedBorderLine(dir), BorderLine.class);
  }

  /**
   * Unlike the getters, this converts an argument too: np is unwrapped to a NodeRect, and the new
   * border line is then wrapped back as a BorderLine.
   */
  public BorderLine createBorderLine(int dir, NodeLayout np) {
    return (BorderLine) GraphBase.wrap(this.delegate.newBorderLine(dir, (NodeRect) GraphBase.unwrap(np, NodeRect.class)), BorderLine.class);
  }

  public ListCell getFirstSameLayerEdgeCell() {
    return (ListCell) GraphBase.wrap(this.delegate.firstSameLayerEdgeCell(), ListCell.class);
  }

  public int sameLayerEdgeCount() {
    return this.delegate.sameLayerEdgeCount();
  }

  public byte getType() {
    return this.delegate.type();
  }

  /**
   * The group id is wrapped with Object.class as its target type, so callers get it only as a
   * plain Object.
   */
  public Object getGroupId() {
    return (Object) GraphBase.wrap(this.delegate.groupId(), Object.class);
  }

  public Node getAssociatedNode() {
    return (Node) GraphBase.wrap(this.delegate.associatedNode(), Node.class);
  }

  public Edge getAssociatedEdge() {
    return (Edge) GraphBase.wrap(this.delegate.associatedEdge(), Edge.class);
  }

  public int getLayer() {
    return this.delegate.layer();
  }

  public int getPosition() {
    return this.delegate.position();
  }

  public Node getParentGroupNode() {
    return (Node) GraphBase.wrap(this.delegate.parentGroupNode(), Node.class);
  }

  public Layers getGroupLayers() {
    return (Layers) GraphBase.wrap(this.delegate.groupLayers(), Layers.class);
  }

  public HierarchicLayouter.IncrementalHint getIncrementalHint() {
    return (HierarchicLayouter.IncrementalHint) GraphBase.wrap(this.delegate.incrementalHint(), HierarchicLayouter.IncrementalHint.class);
  }

  public NodeLayoutDescriptor getNodeLayoutDescriptor() {
    return (NodeLayoutDescriptor) GraphBase.wrap(this.delegate.nodeLayoutDescriptor(), NodeLayoutDescriptor.class);
  }

  public SwimLaneDescriptor getSwimLaneDescriptor() {
    return (SwimLaneDescriptor) GraphBase.wrap(this.delegate.swimLaneDescriptor(), SwimLaneDescriptor.class);
  }
}
