package com.intellij.openapi.graph.impl.layout;

import app.layout.AbstractLayouter;
import app.layout.LayoutGraph2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.CanonicMultiStageLayouter;
import com.intellij.openapi.graph.layout.LayoutGraph;

/**
 * Base of the adapters of multi-stage layouters: doLayout runs the delegate's whole pipeline; the
 * subclasses forward the delegate's own algorithm (canLayoutCore, doLayoutCore).
 */
public abstract class CanonicMultiStageLayouterImpl extends GraphBase implements CanonicMultiStageLayouter
{
  private final AbstractLayouter layouter;

  public CanonicMultiStageLayouterImpl(final AbstractLayouter layouter)
  {
    super(layouter);
    this.layouter = layouter;
  }

  public boolean canLayout(LayoutGraph graph)
  {
    // Checks only the core algorithm; the stages that doLayout runs are not consulted.
    return canLayoutCore(graph);
  }

  public void doLayout(LayoutGraph graph)
  {
    // Runs the delegate's full pipeline on the unwrapped graph.
    layouter.doLayout((LayoutGraph2) unwrap(graph, LayoutGraph2.class));
  }
}
