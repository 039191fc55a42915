/*
 * Adapts a core group bounds calculator to the public calculator interface. Each public argument
 * is unwrapped to its inner type before the core calculation runs, and the Rectangle2D comes back
 * unchanged.
 */
package com.intellij.openapi.graph.impl.layout.grouping;

import api.Node2;
import api.NodeList2;
import app.layout.LayoutGraph2;
import app.layout.grouping.CoreGroupBoundsCalculator;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.base.NodeList;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.grouping.MinimumSizeGroupBoundsCalculator;

import java.awt.geom.Rectangle2D;

/**
 * Forwards the bounds calculation to the core group bounds calculator.
 */
public class MinimumSizeGroupBoundsCalculatorImpl extends GraphBase implements MinimumSizeGroupBoundsCalculator
{
  /**
   * The core calculator that every call goes to. The constructor also hands it to the base class.
   */
  private final CoreGroupBoundsCalculator calculator;

  public MinimumSizeGroupBoundsCalculatorImpl(final CoreGroupBoundsCalculator calculator)
  {
    super(calculator);
    this.calculator = calculator;
  }

  public Rectangle2D calculateBounds(LayoutGraph graph, Node group, NodeList contents)
  {
    // The three unwraps pair each public type with its inner type. Each cast throws
    // ClassCastException if unwrap returns an object of another type.
    return calculator.calculateBounds((LayoutGraph2) unwrap(graph, LayoutGraph2.class), (Node2) unwrap(group, Node2.class),
                                      (NodeList2) unwrap(contents, NodeList2.class));
  }
}
