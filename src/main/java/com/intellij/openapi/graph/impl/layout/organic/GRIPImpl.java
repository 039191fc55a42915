/*
 * Exposes a CoreGRIP layouter through the public GRIP interface as a multi-stage layouter. Tuning
 * values such as rounds, final rounds, preferred edge length, initial temperature and laxity are
 * plain numbers forwarded to the delegate. The core entry points canLayoutCore and doLayoutCore
 * convert the public graph to LayoutGraph2 first. Apart from the delegate reference, the wrapper
 * keeps no state.
 */
package com.intellij.openapi.graph.impl.layout.organic;

import app.layout.LayoutGraph2;
import app.layout.bends.CoreGRIP;

import com.intellij.openapi.graph.impl.layout.CanonicMultiStageLayouterImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.organic.GRIP;

public class GRIPImpl extends CanonicMultiStageLayouterImpl implements GRIP
{
  private final CoreGRIP delegate;

  public GRIPImpl(final CoreGRIP delegate)
  {
    super(delegate);
    this.delegate = delegate;
  }

  public boolean canLayoutCore(LayoutGraph graph)
  {
    // The graph must unwrap to LayoutGraph2, or the cast throws ClassCastException; doLayoutCore
    // has the same requirement.
    return delegate.canLayoutCore((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public void setRounds(int value)
  {
    // This wrapper does no range checking, so the int values of this and the other setters reach
    // the delegate as given.
    delegate.setRounds(value);
  }

  public void setFinalRounds(int value)
  {
    delegate.setFinalRounds(value);
  }

  public void setPreferredEdgeLength(int value)
  {
    delegate.setPreferredEdgeLength(value);
  }

  public void setInitialTemperature(int value)
  {
    delegate.setInitialTemperature(value);
  }

  public int getRounds()
  {
    return delegate.getRounds();
  }

  public int getFinalRounds()
  {
    return delegate.getFinalRounds();
  }

  public int getPreferredEdgeLength()
  {
    return delegate.getPreferredEdgeLength();
  }

  public int getInitialTemperature()
  {
    return delegate.getInitialTemperature();
  }

  public void doLayoutCore(LayoutGraph graph)
  {
    delegate.doLayoutCore((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public boolean isSmartInitialPlacement()
  {
    return delegate.isSmartInitialPlacement();
  }

  public void setSmartInitialPlacement(boolean smartInitialPlacement)
  {
    // Smart initial placement, deterministic mode and node-size awareness are plain flags stored
    // in the delegate and read back by the matching getters.
    delegate.setSmartInitialPlacement(smartInitialPlacement);
  }

  public boolean isDeterministic()
  {
    return delegate.isDeterministic();
  }

  public void setDeterministic(boolean deterministic)
  {
    delegate.setDeterministic(deterministic);
  }

  public double getLaxity()
  {
    return delegate.getLaxity();
  }

  public void setLaxity(double laxity)
  {
    delegate.setLaxity(laxity);
  }

  public boolean isNodeSizeAware()
  {
    return delegate.isNodeSizeAware();
  }

  public void setNodeSizeAware(boolean obeyNodeSize)
  {
    delegate.setNodeSizeAware(obeyNodeSize);
  }
}
