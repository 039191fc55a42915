/*
 * Adapts a NodePlacer2 to the NodePlacer interface. Each method unwraps every argument to its
 * delegate-side type and calls the delegate, returning nothing. Layer coordinates and coordinates
 * along the sequence are assigned by two separate calls. Any order between these calls is left to
 * the caller and the delegate.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.LayoutGraph2;
import app.layout.data.binding.DrawingDistanceCalculator2;
import app.layout.data.binding.Layers2;
import app.layout.data.binding.LayoutDataProvider2;
import app.layout.data.binding.NodePlacer2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.hierarchic.incremental.DrawingDistanceCalculator;
import com.intellij.openapi.graph.layout.hierarchic.incremental.Layers;
import com.intellij.openapi.graph.layout.hierarchic.incremental.LayoutDataProvider;
import com.intellij.openapi.graph.layout.hierarchic.incremental.NodePlacer;

public class NodePlacerImpl extends GraphBase implements NodePlacer {
  private final NodePlacer2 delegate;

  public NodePlacerImpl(final NodePlacer2 delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * The graph, provider and layers are converted in argument order, and because the method is
   * void, any result appears only through the objects handed to the delegate.
   */
  public void assignLayerCoordinates(LayoutGraph graph, LayoutDataProvider ldp, Layers layers) {
    this.delegate.assignLayerCoordinates((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class), (LayoutDataProvider2) GraphBase.unwrap(ldp, LayoutDataProvider2.class), (Layers2) GraphBase.unwrap(layers, Layers2.class));
  }

  /**
   * Differs from assignLayerCoordinates only in the extra DrawingDistanceCalculator, which is
   * unwrapped like the other arguments.
   */
  public void assignSequenceCoordinates(LayoutGraph graph, LayoutDataProvider ldp, Layers layers, DrawingDistanceCalculator ddc) {
    this.delegate.assignSequenceCoordinates((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class), (LayoutDataProvider2) GraphBase.unwrap(ldp, LayoutDataProvider2.class), (Layers2) GraphBase.unwrap(layers, Layers2.class), (DrawingDistanceCalculator2) GraphBase.unwrap(ddc, DrawingDistanceCalculator2.class));
  }
}
