/*
 * Exposes a ZoneBuilder as a PartitionGridLayoutStage and extends AbstractLayoutStageImpl to share
 * that stage base. canLayout and doLayout each unwrap the graph to a LayoutGraph2 and forward it
 * to the delegate.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.LayoutGraph2;
import app.layout.data.binding.ZoneBuilder;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.AbstractLayoutStageImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.hierarchic.incremental.PartitionGridLayoutStage;

public class PartitionGridLayoutStageImpl extends AbstractLayoutStageImpl implements PartitionGridLayoutStage {
  private final ZoneBuilder delegate;

  public PartitionGridLayoutStageImpl(final ZoneBuilder delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * Nothing here makes doLayout depend on canLayout having returned true, since both methods
   * simply forward.
   */
  public boolean canLayout(LayoutGraph graph) {
    return this.delegate.canLayout((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class));
  }

  public void doLayout(LayoutGraph graph) {
    this.delegate.doLayout((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class));
  }
}
