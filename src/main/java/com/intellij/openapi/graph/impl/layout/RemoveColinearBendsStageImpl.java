/*
 * Adapts a core stage that removes colinear bends to the public stage interface. The scale setting
 * lives only in the core, and graphs are unwrapped to LayoutGraph2 before canLayout and doLayout.
 */
package com.intellij.openapi.graph.impl.layout;

import app.layout.LayoutGraph2;
import app.layout.RemoveColinearBendsCore;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.RemoveColinearBendsStage;

public class RemoveColinearBendsStageImpl extends AbstractLayoutStageImpl implements RemoveColinearBendsStage {
  private final RemoveColinearBendsCore stage;

  public RemoveColinearBendsStageImpl(RemoveColinearBendsCore stage) {
    super(stage);
    this.stage = stage;
  }

  public boolean canLayout(LayoutGraph graph) {
    return stage.canLayout((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class));
  }

  public double getScale() {
    return stage.getScale();
  }

  public void setScale(double scale) {
    // No range check is made here, and the value goes to the core as given.
    stage.setScale(scale);
  }

  public void doLayout(LayoutGraph graph) {
    stage.doLayout((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class));
  }
}
