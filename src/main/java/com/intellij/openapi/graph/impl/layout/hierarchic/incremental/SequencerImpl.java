/*
 * Adapts the public Sequencer interface to an engine-side SequencerBinding. The constructor hands
 * the binding to GraphBase and also keeps it here. The single sequencing call converts each API
 * argument to its engine counterpart before forwarding it.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.LayoutGraph2;
import engine.layout.hierarchic.incremental.ItemFactoryBinding;
import engine.layout.hierarchic.incremental.LayersBinding;
import engine.layout.hierarchic.incremental.LayoutDataProviderBinding;
import engine.layout.hierarchic.incremental.SequencerBinding;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.hierarchic.incremental.ItemFactory;
import com.intellij.openapi.graph.layout.hierarchic.incremental.Layers;
import com.intellij.openapi.graph.layout.hierarchic.incremental.LayoutDataProvider;
import com.intellij.openapi.graph.layout.hierarchic.incremental.Sequencer;

public class SequencerImpl extends GraphBase implements Sequencer
{
  /**
   * Engine object that does the work. It is final, set once in the constructor, and the only field
   * declared here.
   */
  private final SequencerBinding delegate;

  public SequencerImpl(final SequencerBinding delegate)
  {
    super(delegate);
    this.delegate = delegate;
  }

  public void sequenceNodeLayers(final LayoutGraph graph, final Layers layers, final LayoutDataProvider dp, final ItemFactory intFactory)
  {
    // Each argument goes through GraphBase.unwrap with the engine type it must become, then is
    // cast to that type. If unwrap yields another type, the cast throws ClassCastException before
    // the binding is called. Argument order is kept as received.
    delegate.sequenceNodeLayers((LayoutGraph2)GraphBase.unwrap(graph,LayoutGraph2.class),(LayersBinding)GraphBase.unwrap(layers,LayersBinding.class),(LayoutDataProviderBinding)GraphBase.unwrap(dp,LayoutDataProviderBinding.class),(ItemFactoryBinding)GraphBase.unwrap(intFactory,ItemFactoryBinding.class));
  }
}
