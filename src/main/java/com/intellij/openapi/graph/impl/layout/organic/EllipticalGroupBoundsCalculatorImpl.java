/*
 * Adapts a CoreEllipticalGroupBoundsCalculator to the public EllipticalGroupBoundsCalculator
 * interface and hosts two nested adapters for its shape point providers. Every graph, node or
 * node-list argument is converted with unwrap into the matching core type before the delegate
 * computes the result. The Rectangle2D and List results are returned as they come, since they are
 * plain Java types.
 */
package com.intellij.openapi.graph.impl.layout.organic;

import api.NodeList2;
import api.Node2;
import app.layout.LayoutGraph2;
import app.layout.bends.CoreEllipticalGroupBoundsCalculator;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.base.NodeList;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.grouping.MinimumSizeGroupBoundsCalculatorImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.organic.EllipticalGroupBoundsCalculator;

import java.awt.geom.Rectangle2D;
import java.util.List;

public class EllipticalGroupBoundsCalculatorImpl extends MinimumSizeGroupBoundsCalculatorImpl implements EllipticalGroupBoundsCalculator
{
  /**
   * Held alongside the superclass reference so calculateBounds can call the elliptical calculator
   * directly.
   */
  private final CoreEllipticalGroupBoundsCalculator delegate;

  public EllipticalGroupBoundsCalculatorImpl(final CoreEllipticalGroupBoundsCalculator delegate)
  {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * Overrides the inherited method and sends the call straight to the elliptical delegate, with
   * the group unwrapped to Node2 and the contents to NodeList2.
   */
  @Override
  public Rectangle2D calculateBounds(LayoutGraph graph, Node group, NodeList contents)
  {
    return delegate.calculateBounds((LayoutGraph2)unwrap(graph, LayoutGraph2.class), (Node2)unwrap(group, Node2.class), (NodeList2)unwrap(contents, NodeList2.class));
  }

  /**
   * Adapter for the core elliptical point provider: getShapePoints unwraps graph and node and
   * returns the delegate's list unchanged.
   */
  public static class EllipticalShapePointProviderImpl extends GraphBase implements EllipticalShapePointProvider
  {
    private final CoreEllipticalGroupBoundsCalculator.CoreEllipticalShapePointProvider delegate;

    public EllipticalShapePointProviderImpl(final CoreEllipticalGroupBoundsCalculator.CoreEllipticalShapePointProvider delegate)
    {
      super(delegate);
      this.delegate = delegate;
    }

    public List getShapePoints(LayoutGraph graph, Node n)
    {
      return  delegate.getShapePoints((LayoutGraph2)unwrap(graph, LayoutGraph2.class), (Node2)unwrap(n, Node2.class));
    }
  }

  /**
   * Same forwarding pattern as the elliptical provider above, but over the general
   * CoreShapePointProvider type.
   */
  public static class ShapePointProviderImpl extends GraphBase implements ShapePointProvider
  {
    private final CoreEllipticalGroupBoundsCalculator.CoreShapePointProvider delegate;

    public ShapePointProviderImpl(final CoreEllipticalGroupBoundsCalculator.CoreShapePointProvider delegate)
    {
      super(delegate);
      this.delegate = delegate;
    }

    public List getShapePoints(LayoutGraph graph, Node n)
    {
      return  delegate.getShapePoints((LayoutGraph2)unwrap(graph, LayoutGraph2.class), (Node2)unwrap(n, Node2.class));
    }
  }
}
