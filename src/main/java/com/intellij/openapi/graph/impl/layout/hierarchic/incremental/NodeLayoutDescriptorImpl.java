/*
 * Lets callers set and read per-node layout settings by forwarding each call to a
 * NodeLayoutDescriptor2 delegate. Values are stored only in the delegate, so what a setter writes
 * is what the matching getter reads back.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.data.binding.NodeLayoutDescriptor2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.hierarchic.incremental.NodeLayoutDescriptor;

public class NodeLayoutDescriptorImpl extends GraphBase implements NodeLayoutDescriptor {
  private final NodeLayoutDescriptor2 delegate;

  public NodeLayoutDescriptorImpl(final NodeLayoutDescriptor2 delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * side and ratio are passed unchanged, and no range check happens here.
   */
  public void setPortBorderGapRatio(int side, double ratio) {
    this.delegate.setPortBorderGapRatio(side, ratio);
  }

  /**
   * Applies one ratio in a single call, where setPortBorderGapRatio takes a side index to set one
   * side.
   */
  public void setPortBorderGapRatios(double ratio) {
    this.delegate.setPortBorderGapRatios(ratio);
  }

  public double getPortBorderGapRatio(int side) {
    return this.delegate.portBorderGapRatio(side);
  }

  public void setLayerAlignment(double ratio) {
    this.delegate.setLayerAlignment(ratio);
  }

  public double getLayerAlignment() {
    return this.delegate.layerAlignment();
  }

  public void setNodeLabelMode(byte mode) {
    this.delegate.setNodeLabelMode(mode);
  }

  public byte getNodeLabelMode() {
    return this.delegate.nodeLabelMode();
  }

  public void setMinimumLayerHeight(double height) {
    this.delegate.setMinimumLayerHeight(height);
  }

  public double getMinimumLayerHeight() {
    return this.delegate.minimumLayerHeight();
  }

  public void setMinimumDistance(double d) {
    this.delegate.setMinimumDistance(d);
  }

  public double getMinimumDistance() {
    return this.delegate.minimumDistance();
  }
}
