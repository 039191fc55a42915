/*
 * Adapts a core port constraint enforcement stage to the public stage interface. The public graph
 * is unwrapped to LayoutGraph2 for both canLayout and doLayout.
 */
package com.intellij.openapi.graph.impl.layout;

import app.layout.LayoutGraph2;
import app.layout.PortConstraintEnforcementCore;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.PortConstraintEnforcementStage;

public class PortConstraintEnforcementStageImpl extends AbstractLayoutStageImpl implements PortConstraintEnforcementStage {
  /**
   * The same object as the one passed to the superclass, held here with its core type.
   */
  private final PortConstraintEnforcementCore enforcementStage;

  public PortConstraintEnforcementStageImpl(PortConstraintEnforcementCore enforcementStage) {
    super(enforcementStage);
    this.enforcementStage = enforcementStage;
  }

  public boolean canLayout(LayoutGraph graph) {
    return enforcementStage.canLayout((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class));
  }

  public void doLayout(LayoutGraph graph) {
    enforcementStage.doLayout((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class));
  }
}
