package com.intellij.openapi.graph.impl.layout;

import app.layout.CompositeLayouter;
import app.layout.CoreLayouter;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutStage;
import com.intellij.openapi.graph.layout.Layouter;

/**
 * Base of the layout stage adapters: forwards the core layouter to the stage delegate; the
 * subclasses forward canLayout and doLayout.
 */
public abstract class AbstractLayoutStageImpl extends GraphBase implements LayoutStage
{
  private final CompositeLayouter stage;

  public AbstractLayoutStageImpl(final CompositeLayouter stage)
  {
    super(stage);
    this.stage = stage;
  }

  public Layouter getCoreLayouter()
  {
    // Reads back whatever the stage currently holds, wrapped into the public type. A layouter set
    // directly on the stage shows up here too.
    return (Layouter) wrap(stage.getCoreLayouter(), Layouter.class);
  }

  public void setCoreLayouter(Layouter coreLayouter)
  {
    // The public layouter is unwrapped, so the stage always stores the inner CoreLayouter.
    stage.setCoreLayouter((CoreLayouter) unwrap(coreLayouter, CoreLayouter.class));
  }
}
