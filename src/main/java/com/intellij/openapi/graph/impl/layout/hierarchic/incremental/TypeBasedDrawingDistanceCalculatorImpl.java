/*
 * Backs a TypeBasedDrawingDistanceCalculator with a TypeBasedDrawingDistanceCalculatorBinding. The
 * distance settings are plain doubles forwarded unchanged: node to node, node to edge, edge to
 * edge, and minimum first segment length. getMinDistance converts the graph, layer, data provider
 * and both nodes to engine types and returns the binding's value directly. initialize and dispose
 * take the same three arguments and are forwarded the same way. This wrapper keeps no state
 * between those calls, so pairing them is left to the binding and its caller.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import api.Node2;
import app.layout.LayoutGraph2;
import engine.layout.hierarchic.incremental.LayerBinding;
import engine.layout.hierarchic.incremental.LayersBinding;
import engine.layout.hierarchic.incremental.LayoutDataProviderBinding;
import engine.layout.hierarchic.incremental.TypeBasedDrawingDistanceCalculatorBinding;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.hierarchic.incremental.Layer;
import com.intellij.openapi.graph.layout.hierarchic.incremental.Layers;
import com.intellij.openapi.graph.layout.hierarchic.incremental.LayoutDataProvider;
import com.intellij.openapi.graph.layout.hierarchic.incremental.TypeBasedDrawingDistanceCalculator;

public class TypeBasedDrawingDistanceCalculatorImpl extends GraphBase implements TypeBasedDrawingDistanceCalculator
{
  private final TypeBasedDrawingDistanceCalculatorBinding delegate;

  public TypeBasedDrawingDistanceCalculatorImpl(final TypeBasedDrawingDistanceCalculatorBinding delegate)
  {
    super(delegate);
    this.delegate = delegate;
  }

  public double getMinDistance(final LayoutGraph graph, final Layer layer, final LayoutDataProvider dp, final Node u, final Node v)
  {
    // u and v are each unwrapped to Node2 and keep their order, so any asymmetry in the result
    // comes from the binding. A node that does not unwrap to Node2 makes the cast throw.
    return delegate.getMinDistance((LayoutGraph2)GraphBase.unwrap(graph,LayoutGraph2.class),(LayerBinding)GraphBase.unwrap(layer,LayerBinding.class),(LayoutDataProviderBinding)GraphBase.unwrap(dp,LayoutDataProviderBinding.class),(Node2)GraphBase.unwrap(u,Node2.class),(Node2)GraphBase.unwrap(v,Node2.class));
  }

  public double getNode2NodeDistance()
  {
    return delegate.getNode2NodeDistance();
  }

  public void setNode2NodeDistance(final double node2NodeDistance)
  {
    // The value is held only in the binding; there is no check for negative or NaN distances here.
    delegate.setNode2NodeDistance(node2NodeDistance);
  }

  public double getNode2EdgeDistance()
  {
    return delegate.getNode2EdgeDistance();
  }

  public void setNode2EdgeDistance(final double node2EdgeDistance)
  {
    delegate.setNode2EdgeDistance(node2EdgeDistance);
  }

  public double getEdge2EdgeDistance()
  {
    return delegate.getEdge2EdgeDistance();
  }

  public void setEdge2EdgeDistance(final double edge2EdgeDistance)
  {
    delegate.setEdge2EdgeDistance(edge2EdgeDistance);
  }

  public void dispose(final LayoutGraph graph, final Layers layers, final LayoutDataProvider dp)
  {
    // dispose and initialize share the same argument conversion: graph, layers and data provider
    // are unwrapped to their binding types in that order.
    delegate.dispose((LayoutGraph2)GraphBase.unwrap(graph,LayoutGraph2.class),(LayersBinding)GraphBase.unwrap(layers,LayersBinding.class),(LayoutDataProviderBinding)GraphBase.unwrap(dp,LayoutDataProviderBinding.class));
  }

  public void initialize(final LayoutGraph graph, final Layers layers, final LayoutDataProvider dp)
  {
    delegate.initialize((LayoutGraph2)GraphBase.unwrap(graph,LayoutGraph2.class),(LayersBinding)GraphBase.unwrap(layers,LayersBinding.class),(LayoutDataProviderBinding)GraphBase.unwrap(dp,LayoutDataProviderBinding.class));
  }

  public double getMinimumFirstSegmentLength()
  {
    return delegate.getMinimumFirstSegmentLength();
  }

  public void setMinimumFirstSegmentLength(final double minimumFirstSegmentLength)
  {
    delegate.setMinimumFirstSegmentLength(minimumFirstSegmentLength);
  }
}
