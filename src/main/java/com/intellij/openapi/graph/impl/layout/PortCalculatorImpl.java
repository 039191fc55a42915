/*
 * Adapts a core port calculator stage to the public PortCalculator interface. canLayout and
 * doLayout both unwrap the public graph to LayoutGraph2 and delegate, and the superclass is given
 * the same core object.
 */
package com.intellij.openapi.graph.impl.layout;

import app.layout.LayoutGraph2;
import app.layout.PortCalculatorCore;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.PortCalculator;

public class PortCalculatorImpl extends AbstractLayoutStageImpl implements PortCalculator {
  private final PortCalculatorCore calculator;

  public PortCalculatorImpl(PortCalculatorCore calculator) {
    super(calculator);
    this.calculator = calculator;
  }

  public boolean canLayout(LayoutGraph graph) {
    return calculator.canLayout((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class));
  }

  public void doLayout(LayoutGraph graph) {
    calculator.doLayout((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class));
  }
}
