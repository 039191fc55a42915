/*
 * Wraps a TopLevelGroupToSwimlaneStageBinding as a layout stage. It extends
 * AbstractLayoutStageImpl, which is also handed the binding. It forwards spacing, the from-sketch
 * ordering flag, and the canLayout and doLayout calls.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.LayoutGraph2;
import engine.layout.hierarchic.incremental.TopLevelGroupToSwimlaneStageBinding;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.AbstractLayoutStageImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.hierarchic.incremental.TopLevelGroupToSwimlaneStage;

public class TopLevelGroupToSwimlaneStageImpl extends AbstractLayoutStageImpl implements TopLevelGroupToSwimlaneStage
{
  private final TopLevelGroupToSwimlaneStageBinding delegate;

  public TopLevelGroupToSwimlaneStageImpl(final TopLevelGroupToSwimlaneStageBinding delegate)
  {
    super(delegate);
    this.delegate = delegate;
  }

  public double getSpacing()
  {
    return delegate.getSpacing();
  }

  public void setSpacing(final double spacing)
  {
    delegate.setSpacing(spacing);
  }

  public boolean isFromSketchSwimlaneOrderingEnabled()
  {
    return delegate.isFromSketchSwimlaneOrderingEnabled();
  }

  public void setFromSketchSwimlaneOrderingEnabled(final boolean fromSketchSwimlaneOrderingEnabled)
  {
    delegate.setFromSketchSwimlaneOrderingEnabled(fromSketchSwimlaneOrderingEnabled);
  }

  /**
   * Both canLayout and doLayout unwrap the graph to LayoutGraph2 and pass the binding's answer or
   * effect through unchanged. Calling doLayout without first checking canLayout is not guarded
   * here.
   */
  public boolean canLayout(final LayoutGraph graph)
  {
    return delegate.canLayout((LayoutGraph2)GraphBase.unwrap(graph,LayoutGraph2.class));
  }

  public void doLayout(final LayoutGraph graph)
  {
    delegate.doLayout((LayoutGraph2)GraphBase.unwrap(graph,LayoutGraph2.class));
  }
}
