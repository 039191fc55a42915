/*
 * Fronts a TopologicalIncrementalLayererBinding. assignLayers converts the graph, layers and data
 * provider to engine types and delegates the work. Two helper properties cross the boundary in
 * both directions. Their setters unwrap the API Layerer or LayeredComponentsMerger into its
 * binding type, and their getters wrap the binding's object back into the API interface and cast
 * it.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.LayoutGraph2;
import engine.layout.hierarchic.incremental.LayererBinding;
import engine.layout.hierarchic.incremental.LayeredComponentsMergerBinding;
import engine.layout.hierarchic.incremental.LayersBinding;
import engine.layout.hierarchic.incremental.LayoutDataProviderBinding;
import engine.layout.hierarchic.incremental.TopologicalIncrementalLayererBinding;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.hierarchic.incremental.LayeredComponentsMerger;
import com.intellij.openapi.graph.layout.hierarchic.incremental.Layerer;
import com.intellij.openapi.graph.layout.hierarchic.incremental.Layers;
import com.intellij.openapi.graph.layout.hierarchic.incremental.LayoutDataProvider;
import com.intellij.openapi.graph.layout.hierarchic.incremental.TopologicalIncrementalLayerer;

public class TopologicalIncrementalLayererImpl extends GraphBase implements TopologicalIncrementalLayerer
{
  private final TopologicalIncrementalLayererBinding delegate;

  public TopologicalIncrementalLayererImpl(final TopologicalIncrementalLayererBinding delegate)
  {
    super(delegate);
    this.delegate = delegate;
  }

  public void assignLayers(final LayoutGraph graph, final Layers layers, final LayoutDataProvider ldp)
  {
    delegate.assignLayers((LayoutGraph2)GraphBase.unwrap(graph,LayoutGraph2.class),(LayersBinding)GraphBase.unwrap(layers,LayersBinding.class),(LayoutDataProviderBinding)GraphBase.unwrap(ldp,LayoutDataProviderBinding.class));
  }

  public Layerer getSeparateComponentsLayerer()
  {
    // GraphBase.wrap receives the API interface class, and its result is cast to Layerer. A result
    // of any other type would throw ClassCastException here.
    return (Layerer) GraphBase.wrap(delegate.getSeparateComponentsLayerer(),com.intellij.openapi.graph.layout.hierarchic.incremental.Layerer.class);
  }

  public void setSeparateComponentsLayerer(final Layerer layerer)
  {
    // The binding receives the result of unwrapping to LayererBinding;
    // getSeparateComponentsLayerer applies the reverse conversion on read.
    delegate.setSeparateComponentsLayerer((LayererBinding)GraphBase.unwrap(layerer,LayererBinding.class));
  }

  public LayeredComponentsMerger getLayeredComponentsMerger()
  {
    return (LayeredComponentsMerger) GraphBase.wrap(delegate.getLayeredComponentsMerger(),com.intellij.openapi.graph.layout.hierarchic.incremental.LayeredComponentsMerger.class);
  }

  public void setLayeredComponentsMerger(final LayeredComponentsMerger layeredComponentsMerger)
  {
    // Same pattern as the separate-components layerer: the value is unwrapped and cast to
    // LayeredComponentsMergerBinding before the binding sees it.
    delegate.setLayeredComponentsMerger((LayeredComponentsMergerBinding)GraphBase.unwrap(layeredComponentsMerger,LayeredComponentsMergerBinding.class));
  }
}
