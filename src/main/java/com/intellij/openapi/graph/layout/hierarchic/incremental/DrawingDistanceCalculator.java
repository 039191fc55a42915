/*
 * The methods bracket distance queries: initialize and dispose take the whole graph and its
 * layers, while getMinDistance takes a single layer and a pair of its nodes, u and v.
 */
package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.layout.LayoutGraph;

/**
 * The minimum distances between neighbours in a layer (inner: app.layout.data.binding.DrawingDistanceCalculator2).
 */
public interface DrawingDistanceCalculator
{
  void initialize(LayoutGraph graph, Layers layers, LayoutDataProvider dp);

  double getMinDistance(LayoutGraph graph, Layer layer, LayoutDataProvider dp, Node u, Node v);

  void dispose(LayoutGraph graph, Layers layers, LayoutDataProvider dp);
}
