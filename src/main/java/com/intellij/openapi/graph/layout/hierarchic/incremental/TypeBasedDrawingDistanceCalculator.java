/*
 * Declares a DrawingDistanceCalculator with three double spacings and a minimum first segment
 * length, each with a getter and setter. The spacings are node to node, node to edge and edge to
 * edge. It also has initialize and dispose hooks that take the same graph, layers and data
 * provider.
 */
package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.layout.LayoutGraph;

/**
 * The distances between neighbours in a layer by their types (inner: engine.layout.hierarchic.incremental.TypeBasedDrawingDistanceCalculatorBinding).
 */
public interface TypeBasedDrawingDistanceCalculator extends DrawingDistanceCalculator
{
  /**
   * Takes the layer and the two nodes u and v whose gap is wanted, and returns the distance as a
   * double.
   */
  double getMinDistance(LayoutGraph graph, Layer layer, LayoutDataProvider dp, Node u, Node v);

  double getNode2NodeDistance();

  void setNode2NodeDistance(double node2NodeDistance);

  double getNode2EdgeDistance();

  void setNode2EdgeDistance(double node2EdgeDistance);

  double getEdge2EdgeDistance();

  void setEdge2EdgeDistance(double edge2EdgeDistance);

  void dispose(LayoutGraph graph, Layers layers, LayoutDataProvider dp);

  void initialize(LayoutGraph graph, Layers layers, LayoutDataProvider dp);

  double getMinimumFirstSegmentLength();

  void setMinimumFirstSegmentLength(double minimumFirstSegmentLength);
}
