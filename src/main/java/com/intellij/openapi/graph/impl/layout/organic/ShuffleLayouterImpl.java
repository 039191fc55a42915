/*
 * Adapts a CoreShuffleLayouter to the public ShuffleLayouter interface. doLayout and canLayout
 * unwrap the graph to LayoutGraph2, and the core layouter is unwrapped on set and wrapped on get.
 * The remaining options are plain byte, double and boolean values forwarded unchanged.
 */
package com.intellij.openapi.graph.impl.layout.organic;

import app.layout.CoreLayouter;
import app.layout.LayoutGraph2;
import app.layout.bends.CoreShuffleLayouter;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.Layouter;
import com.intellij.openapi.graph.layout.organic.ShuffleLayouter;

public class ShuffleLayouterImpl extends GraphBase implements ShuffleLayouter
{
  private final CoreShuffleLayouter delegate;

  public ShuffleLayouterImpl(final CoreShuffleLayouter delegate)
  {
    super(delegate);
    this.delegate = delegate;
  }

  public void doLayout(LayoutGraph graph)
  {
    delegate.doLayout((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public boolean canLayout(LayoutGraph graph)
  {
    return delegate.canLayout((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public void setCoreLayouter(Layouter value)
  {
    // The layouter is converted to CoreLayouter; getCoreLayouter wraps the delegate's stored value
    // back into a Layouter.
    delegate.setCoreLayouter((CoreLayouter)unwrap(value, CoreLayouter.class));
  }

  public Layouter getCoreLayouter()
  {
    return (Layouter) wrap(delegate.getCoreLayouter(), Layouter.class);
  }

  public void setHorizontalOverlapCriterium(byte value)
  {
    // A byte code passed through as is; which values are accepted is decided by the delegate.
    delegate.setHorizontalOverlapCriterium(value);
  }

  public byte getHorizontalOverlapCriterium()
  {
    return delegate.getHorizontalOverlapCriterium();
  }

  public void setMinimalNodeDistance(double value)
  {
    // The distance is a double forwarded unchecked, so negative values reach the delegate as
    // given.
    delegate.setMinimalNodeDistance(value);
  }

  public double getMinimalNodeDistance()
  {
    return delegate.getMinimalNodeDistance();
  }

  public void setSimpleModeActive(boolean value)
  {
    // Simple mode and barycenter mode are two separate flags, each stored in the delegate; this
    // wrapper does not make them mutually exclusive.
    delegate.setSimpleModeActive(value);
  }

  public boolean isSimpleModeActive()
  {
    return delegate.isSimpleModeActive();
  }

  public boolean isBarycenterModeActive()
  {
    return delegate.isBarycenterModeActive();
  }

  public void setBarycenterModeActive(boolean value)
  {
    delegate.setBarycenterModeActive(value);
  }
}
