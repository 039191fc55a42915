/*
 * Adapts a PCListOptimizer2 to the PCListOptimizer interface. Its settings are the determinism
 * flag, the crossing and over-usage penalties, the mirror mask and the layout orientation, and
 * they live in the delegate behind paired getters and setters. The two optimize hooks take the
 * graph, layers, layout data provider and item factory, unwrap each to its delegate-side type and
 * forward them, one after layering and one after sequencing. Whatever settings the delegate holds
 * at the moment of a hook call are the ones in force.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.LayoutGraph2;
import app.layout.data.binding.ItemFactory2;
import app.layout.data.binding.Layers2;
import app.layout.data.binding.LayoutDataProvider2;
import app.layout.data.binding.PCListOptimizer2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.hierarchic.incremental.ItemFactory;
import com.intellij.openapi.graph.layout.hierarchic.incremental.Layers;
import com.intellij.openapi.graph.layout.hierarchic.incremental.LayoutDataProvider;
import com.intellij.openapi.graph.layout.hierarchic.incremental.PCListOptimizer;

public class PCListOptimizerImpl extends GraphBase implements PCListOptimizer {
  private final PCListOptimizer2 delegate;

  public PCListOptimizerImpl(final PCListOptimizer2 delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  public boolean isDeterministic() {
    return this.delegate.deterministic();
  }

  public void setDeterministic(boolean determ) {
    this.delegate.setDeterministic(determ);
  }

  public double getCrossingPenalty() {
    return this.delegate.crossingPenalty();
  }

  /**
   * Penalty values are passed as given, and this class adds no bounds or defaults.
   */
  public void setCrossingPenalty(double crossingPenalty) {
    this.delegate.setCrossingPenalty(crossingPenalty);
  }

  public double getOverUsagePenalty() {
    return this.delegate.overUsagePenalty();
  }

  public void setOverUsagePenalty(double overUsagePenalty) {
    this.delegate.setOverUsagePenalty(overUsagePenalty);
  }

  /**
   * All four arguments are unwrapped before the call, with layers before the provider, exactly as
   * in the interface signature.
   */
  public void optimizeAfterLayering(LayoutGraph graph, Layers layers, LayoutDataProvider ldp, ItemFactory itemFactory) {
    this.delegate.optimizeAfterLayering((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class), (Layers2) GraphBase.unwrap(layers, Layers2.class), (LayoutDataProvider2) GraphBase.unwrap(ldp, LayoutDataProvider2.class), (ItemFactory2) GraphBase.unwrap(itemFactory, ItemFactory2.class));
  }

  /**
   * Converts its arguments the same way as optimizeAfterLayering, so a change to one conversion
   * should be mirrored in the other.
   */
  public void optimizeAfterSequencing(LayoutGraph graph, Layers layers, LayoutDataProvider ldp, ItemFactory itemFactory) {
    this.delegate.optimizeAfterSequencing((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class), (Layers2) GraphBase.unwrap(layers, Layers2.class), (LayoutDataProvider2) GraphBase.unwrap(ldp, LayoutDataProvider2.class), (ItemFactory2) GraphBase.unwrap(itemFactory, ItemFactory2.class));
  }

  /**
   * Returned as the delegate stores it, and the int is not interpreted here.
   */
  public int getMirrorMask() {
    return this.delegate.mirrorMask();
  }

  public void setMirrorMask(int mirrorMask) {
    this.delegate.setMirrorMask(mirrorMask);
  }

  /**
   * orientation is a byte passed through unchanged, and which values are valid is up to the
   * delegate.
   */
  public void setLayoutOrientation(byte orientation) {
    this.delegate.setLayoutOrientation(orientation);
  }

  public byte getLayoutOrientation() {
    return this.delegate.layoutOrientation();
  }
}
