/*
 * Adapts a PortAllocator2 to the PortAllocator interface with a single method. assignPorts unwraps
 * the graph, layers, layout data provider and item factory and hands them to the delegate. The
 * class keeps no state besides the delegate.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.LayoutGraph2;
import app.layout.data.binding.ItemFactory2;
import app.layout.data.binding.Layers2;
import app.layout.data.binding.LayoutDataProvider2;
import app.layout.data.binding.PortAllocator2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.hierarchic.incremental.ItemFactory;
import com.intellij.openapi.graph.layout.hierarchic.incremental.Layers;
import com.intellij.openapi.graph.layout.hierarchic.incremental.LayoutDataProvider;
import com.intellij.openapi.graph.layout.hierarchic.incremental.PortAllocator;

public class PortAllocatorImpl extends GraphBase implements PortAllocator {
  private final PortAllocator2 delegate;

  public PortAllocatorImpl(final PortAllocator2 delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * The method returns nothing, so any port assignment shows up only as changes the delegate makes
   * through the objects passed in.
   */
  public void assignPorts(LayoutGraph graph, Layers layers, LayoutDataProvider ldp, ItemFactory itemFactory) {
    this.delegate.assignPorts((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class), (Layers2) GraphBase.unwrap(layers, Layers2.class), (LayoutDataProvider2) GraphBase.unwrap(ldp, LayoutDataProvider2.class), (ItemFactory2) GraphBase.unwrap(itemFactory, ItemFactory2.class));
  }
}
