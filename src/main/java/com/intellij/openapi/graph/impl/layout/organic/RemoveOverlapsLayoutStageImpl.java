/*
 * Wraps a CoreRemoveOverlapsLayoutStage: the layout calls convert the graph to LayoutGraph2, and
 * the core layouter it holds is converted to CoreLayouter on set and wrapped back to Layouter on
 * get.
 */
package com.intellij.openapi.graph.impl.layout.organic;

import app.layout.CoreLayouter;
import app.layout.LayoutGraph2;
import app.layout.bends.CoreRemoveOverlapsLayoutStage;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.Layouter;
import com.intellij.openapi.graph.layout.organic.RemoveOverlapsLayoutStage;

public class RemoveOverlapsLayoutStageImpl extends GraphBase implements RemoveOverlapsLayoutStage
{
  private final CoreRemoveOverlapsLayoutStage delegate;

  public RemoveOverlapsLayoutStageImpl(final CoreRemoveOverlapsLayoutStage delegate)
  {
    super(delegate);
    this.delegate = delegate;
  }

  public boolean canLayout(LayoutGraph graph)
  {
    return delegate.canLayout((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public void doLayout(LayoutGraph graph)
  {
    delegate.doLayout((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public Layouter getCoreLayouter()
  {
    // Returns the delegate's current core layouter as a public Layouter; the cast relies on wrap
    // producing a Layouter.
    return (Layouter) wrap(delegate.getCoreLayouter(), Layouter.class);
  }

  public void setCoreLayouter(Layouter value)
  {
    // A layouter that unwrap cannot map to CoreLayouter makes the cast throw before the delegate
    // is touched.
    delegate.setCoreLayouter((CoreLayouter)unwrap(value, CoreLayouter.class));
  }
}
