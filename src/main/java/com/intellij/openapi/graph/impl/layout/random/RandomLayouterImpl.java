/*
 * Adapts the core RandomLayouter2 to the RandomLayouter facade. The layout bounds and the seed go
 * straight to the core in both directions. The core-layout entry points unwrap the facade graph to
 * LayoutGraph2 before delegating, and the CanonicMultiStageLayouterImpl base handles the staged
 * pipeline around them.
 */
package com.intellij.openapi.graph.impl.layout.random;

import app.layout.LayoutGraph2;
import app.layout.random.RandomLayouter2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.CanonicMultiStageLayouterImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.random.RandomLayouter;

import java.awt.Rectangle;

public class RandomLayouterImpl extends CanonicMultiStageLayouterImpl implements RandomLayouter
{
  /**
   * This is the same instance handed to super, kept here with its concrete type so the seed and
   * bounds calls need no cast.
   */
  private final RandomLayouter2 layouter;

  public RandomLayouterImpl(final RandomLayouter2 layouter)
  {
    super(layouter);
    this.layouter = layouter;
  }


  public void setLayoutBounds(Rectangle rec)
  {
    layouter.setLayoutBounds(rec);
  }

  public Rectangle getLayoutBounds()
  {
    return layouter.getLayoutBounds();
  }

  public boolean canLayoutCore(final LayoutGraph layoutGraph)
  {
    return layouter.canLayoutCore((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
  }

  public void doLayoutCore(final LayoutGraph layoutGraph)
  {
    layouter.doLayoutCore((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
  }

  public long getSeed()
  {
    return layouter.getSeed();
  }

  public void setSeed(long seed)
  {
    layouter.setSeed(seed);
  }
}
