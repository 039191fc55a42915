package com.intellij.openapi.graph.layout.organic;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.grouping.MinimumSizeGroupBoundsCalculator;

import java.util.List;

/**
 * Gives a group node the box of an ellipse around its contents (inner:
 * app.layout.bends.CoreEllipticalGroupBoundsCalculator).
 */
public interface EllipticalGroupBoundsCalculator extends MinimumSizeGroupBoundsCalculator
{
  interface ShapePointProvider
  {
    /**
     * Returns a raw List, so each point needs a cast.
     */
    List getShapePoints(LayoutGraph graph, Node node);
  }

  /**
   * A marker subtype that declares nothing beyond ShapePointProvider.
   */
  interface EllipticalShapePointProvider extends ShapePointProvider
  {
  }
}
