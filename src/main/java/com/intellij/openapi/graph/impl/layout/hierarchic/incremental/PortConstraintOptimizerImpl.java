/*
 * Adapts a PortConstraintOptimizer2 to the PortConstraintOptimizer interface. It has two hooks,
 * one named for after layering and one for after sequencing. Both take the graph, layers, layout
 * data provider and item factory in that order, unwrap each one and forward to the delegate method
 * of the same name. The caller decides which hook runs when.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.LayoutGraph2;
import app.layout.data.binding.ItemFactory2;
import app.layout.data.binding.Layers2;
import app.layout.data.binding.LayoutDataProvider2;
import app.layout.data.binding.PortConstraintOptimizer2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.hierarchic.incremental.ItemFactory;
import com.intellij.openapi.graph.layout.hierarchic.incremental.Layers;
import com.intellij.openapi.graph.layout.hierarchic.incremental.LayoutDataProvider;
import com.intellij.openapi.graph.layout.hierarchic.incremental.PortConstraintOptimizer;

public class PortConstraintOptimizerImpl extends GraphBase implements PortConstraintOptimizer {
  private final PortConstraintOptimizer2 delegate;

  public PortConstraintOptimizerImpl(final PortConstraintOptimizer2 delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * Converts its arguments exactly as optimizeAfterSequencing does and differs only in the
   * delegate method called, so a change to one conversion must be mirrored in the other.
   */
  public void optimizeAfterLayering(LayoutGraph graph, Layers layers, LayoutDataProvider ldp, ItemFactory itemFactory) {
    this.delegate.optimizeAfterLayering((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class), (Layers2) GraphBase.unwrap(layers, Layers2.class), (LayoutDataProvider2) GraphBase.unwrap(ldp, LayoutDataProvider2.class), (ItemFactory2) GraphBase.unwrap(itemFactory, ItemFactory2.class));
  }

  public void optimizeAfterSequencing(LayoutGraph graph, Layers layers, LayoutDataProvider ldp, ItemFactory itemFactory) {
    this.delegate.optimizeAfterSequencing((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class), (Layers2) GraphBase.unwrap(layers, Layers2.class), (LayoutDataProvider2) GraphBase.unwrap(ldp, LayoutDataProvider2.class), (ItemFactory2) GraphBase.unwrap(itemFactory, ItemFactory2.class));
  }
}
