/*
 * Exposes an OldLayererWrapper2 through the OldLayererWrapper interface. setOldLayerer unwraps the
 * given Layerer into a Layerer2, and getOldLayerer wraps the delegate's value back, so the layerer
 * is held only in the delegate. assignLayers forwards the graph, layers and data provider after
 * unwrapping each one.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.LayoutGraph2;
import app.layout.data.binding.Layers2;
import app.layout.data.binding.LayoutDataProvider2;
import app.layout.data.binding.OldLayererWrapper2;
import app.layout.data.Layerer2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.hierarchic.Layerer;
import com.intellij.openapi.graph.layout.hierarchic.incremental.Layers;
import com.intellij.openapi.graph.layout.hierarchic.incremental.LayoutDataProvider;
import com.intellij.openapi.graph.layout.hierarchic.incremental.OldLayererWrapper;

public class OldLayererWrapperImpl extends GraphBase implements OldLayererWrapper {
  private final OldLayererWrapper2 delegate;

  public OldLayererWrapperImpl(final OldLayererWrapper2 delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * Here layers comes before the data provider, unlike in NodePlacerImpl, and the delegate
   * receives them in this same order.
   */
  public void assignLayers(LayoutGraph graph, Layers layers, LayoutDataProvider ldp) {
    this.delegate.assignLayers((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class), (Layers2) GraphBase.unwrap(layers, Layers2.class), (LayoutDataProvider2) GraphBase.unwrap(ldp, LayoutDataProvider2.class));
  }

  public Layerer getOldLayerer() {
    return (Layerer) GraphBase.wrap(this.delegate.oldLayerer(), Layerer.class);
  }

  /**
   * The layerer is stored only in the delegate, and a later getOldLayerer returns the delegate's
   * value wrapped as a Layerer.
   */
  public void setOldLayerer(Layerer old) {
    this.delegate.setOldLayerer((Layerer2) GraphBase.unwrap(old, Layerer2.class));
  }
}
