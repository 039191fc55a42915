/*
 * Exposes a SimplexNodePlacer whose every operation is forwarded to a SimplexNodePlacerBinding
 * held in one final field. Configuration getters and setters pass primitive values straight
 * through, so settings live in the binding and not in this wrapper. The two coordinate-assignment
 * methods first convert the graph, data provider, layers and distance calculator into engine types
 * with GraphBase.unwrap, then call the binding.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.LayoutGraph2;
import engine.layout.hierarchic.incremental.DrawingDistanceCalculatorBinding;
import engine.layout.hierarchic.incremental.LayersBinding;
import engine.layout.hierarchic.incremental.LayoutDataProviderBinding;
import engine.layout.hierarchic.incremental.SimplexNodePlacerBinding;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.hierarchic.incremental.DrawingDistanceCalculator;
import com.intellij.openapi.graph.layout.hierarchic.incremental.Layers;
import com.intellij.openapi.graph.layout.hierarchic.incremental.LayoutDataProvider;
import com.intellij.openapi.graph.layout.hierarchic.incremental.SimplexNodePlacer;

public class SimplexNodePlacerImpl extends GraphBase implements SimplexNodePlacer
{
  /**
   * Same object passed to the GraphBase constructor, held with its specific type so each method
   * can call the binding without a cast.
   */
  private final SimplexNodePlacerBinding delegate;

  public SimplexNodePlacerImpl(final SimplexNodePlacerBinding delegate)
  {
    super(delegate);
    this.delegate = delegate;
  }

  public boolean isHorizontalCompactionEnabled()
  {
    return delegate.isHorizontalCompactionEnabled();
  }

  public void setHorizontalCompactionEnabled(final boolean horizontalCompactionEnabled)
  {
    delegate.setHorizontalCompactionEnabled(horizontalCompactionEnabled);
  }

  public int getGroupCompactionStrategy()
  {
    return delegate.getGroupCompactionStrategy();
  }

  /**
   * No range check happens here; the int reaches the binding exactly as given.
   */
  public void setGroupCompactionStrategy(final int createCompactGroups)
  {
    delegate.setGroupCompactionStrategy(createCompactGroups);
  }

  public boolean isExactPlacementEnforced()
  {
    return delegate.isExactPlacementEnforced();
  }

  public void setExactPlacementEnforced(final boolean enforceExactPlacement)
  {
    delegate.setExactPlacementEnforced(enforceExactPlacement);
  }

  public long getMaximalDuration()
  {
    return delegate.getMaximalDuration();
  }

  /**
   * The long is passed without conversion; no unit or bound is checked in this wrapper.
   */
  public void setMaximalDuration(final long maximalDuration)
  {
    delegate.setMaximalDuration(maximalDuration);
  }

  /**
   * The weight is forwarded as given; negative or NaN values are not rejected here.
   */
  public void setSwimLaneCrossingWeight(final double w)
  {
    delegate.setSwimLaneCrossingWeight(w);
  }

  public double getSwimLaneCrossingWeight()
  {
    return delegate.getSwimLaneCrossingWeight();
  }

  public void setBaryCenterModeEnabled(final boolean baryCenterModeEnabled)
  {
    delegate.setBaryCenterModeEnabled(baryCenterModeEnabled);
  }

  public boolean isBaryCenterModeEnabled()
  {
    return delegate.isBaryCenterModeEnabled();
  }

  public void assignLayerCoordinates(final LayoutGraph graph, final LayoutDataProvider ldp, final Layers layers)
  {
    // Each argument is unwrapped to its engine type and cast. A mismatched unwrap result makes the
    // cast throw ClassCastException before the binding runs.
    delegate.assignLayerCoordinates((LayoutGraph2)GraphBase.unwrap(graph,LayoutGraph2.class),(LayoutDataProviderBinding)GraphBase.unwrap(ldp,LayoutDataProviderBinding.class),(LayersBinding)GraphBase.unwrap(layers,LayersBinding.class));
  }

  public void assignSequenceCoordinates(final LayoutGraph graph, final LayoutDataProvider ldp, final Layers layers, final DrawingDistanceCalculator ddc)
  {
    // Same conversion as assignLayerCoordinates, plus the distance calculator, which must unwrap
    // to a DrawingDistanceCalculatorBinding.
    delegate.assignSequenceCoordinates((LayoutGraph2)GraphBase.unwrap(graph,LayoutGraph2.class),(LayoutDataProviderBinding)GraphBase.unwrap(ldp,LayoutDataProviderBinding.class),(LayersBinding)GraphBase.unwrap(layers,LayersBinding.class),(DrawingDistanceCalculatorBinding)GraphBase.unwrap(ddc,DrawingDistanceCalculatorBinding.class));
  }

  public boolean isBreakLongSegmentsEnabled()
  {
    return delegate.isBreakLongSegmentsEnabled();
  }

  public void setBreakLongSegmentsEnabled(final boolean breakLongSegmentsEnabled)
  {
    delegate.setBreakLongSegmentsEnabled(breakLongSegmentsEnabled);
  }
}
