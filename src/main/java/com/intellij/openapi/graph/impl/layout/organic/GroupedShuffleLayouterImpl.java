/*
 * Adapts a CoreGroupedShuffleLayouter as a layout stage, forwarding the layout calls and two
 * pluggable collaborators: a group bounds calculator and a shuffle layouter. Setters unwrap the
 * public object to its core type before the delegate stores it. Getters wrap the stored core
 * object back into the public type.
 */
package com.intellij.openapi.graph.impl.layout.organic;

import app.layout.CoreLayouter;
import app.layout.LayoutGraph2;
import app.layout.bends.CoreGroupedShuffleLayouter;
import app.layout.grouping.CoreGroupBoundsCalculator;

import com.intellij.openapi.graph.impl.layout.AbstractLayoutStageImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.Layouter;
import com.intellij.openapi.graph.layout.grouping.GroupBoundsCalculator;
import com.intellij.openapi.graph.layout.organic.GroupedShuffleLayouter;

public class GroupedShuffleLayouterImpl extends AbstractLayoutStageImpl implements GroupedShuffleLayouter
{
  private final CoreGroupedShuffleLayouter delegate;

  public GroupedShuffleLayouterImpl(final CoreGroupedShuffleLayouter delegate)
  {
    super(delegate);
    this.delegate = delegate;
  }

  public boolean canLayout(LayoutGraph graph)
  {
    // Both layout entry points convert the graph to LayoutGraph2; a graph that unwrap cannot map
    // to that type makes the cast throw.
    return delegate.canLayout((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public void doLayout(LayoutGraph graph)
  {
    delegate.doLayout((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public GroupBoundsCalculator getGroupBoundsCalculator()
  {
    // This pair converts between GroupBoundsCalculator and CoreGroupBoundsCalculator, so a
    // calculator passed in must be one that unwrap can map to the core type.
    return (GroupBoundsCalculator) wrap(delegate.getGroupBoundsCalculator(), GroupBoundsCalculator.class);
  }

  public void setGroupBoundsCalculator(GroupBoundsCalculator calculator)
  {
    delegate.setGroupBoundsCalculator((CoreGroupBoundsCalculator)unwrap(calculator, CoreGroupBoundsCalculator.class));
  }

  public Layouter getShuffleLayouter()
  {
    // The delegate holds the shuffle layouter as a CoreLayouter; this pair converts it to and from
    // the public Layouter type.
    return (Layouter) wrap(delegate.getShuffleLayouter(), Layouter.class);
  }

  public void setShuffleLayouter(Layouter shuffler)
  {
    delegate.setShuffleLayouter((CoreLayouter)unwrap(shuffler, CoreLayouter.class));
  }
}
