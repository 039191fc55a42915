/*
 * Per-node placement settings as getter and setter pairs: the gap between ports and the border
 * (per side or for all sides at once), alignment within the layer, label mode, minimum layer
 * height and minimum distance.
 */
package com.intellij.openapi.graph.layout.hierarchic.incremental;

/**
 * How a node is placed in its layer (inner: app.layout.data.binding.NodeLayoutDescriptor2).
 */
public interface NodeLayoutDescriptor
{
  void setPortBorderGapRatio(int side, double ratio);

  void setPortBorderGapRatios(double ratio);

  double getPortBorderGapRatio(int side);

  void setLayerAlignment(double ratio);

  double getLayerAlignment();

  void setNodeLabelMode(byte mode);

  byte getNodeLabelMode();

  void setMinimumLayerHeight(double height);

  double getMinimumLayerHeight();

  void setMinimumDistance(double d);

  double getMinimumDistance();
}
