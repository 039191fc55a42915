package com.intellij.openapi.graph.layout.random;

import com.intellij.openapi.graph.layout.CanonicMultiStageLayouter;

import java.awt.Rectangle;

/**
 * Puts the nodes at random places in a rectangle (inner: app.layout.random.RandomLayouter2).
 */
public interface RandomLayouter extends CanonicMultiStageLayouter
{
  /**
   * Uses java.awt.Rectangle, so the bounds are whole numbers.
   */
  void setLayoutBounds(Rectangle bounds);

  Rectangle getLayoutBounds();

  long getSeed();

  /**
   * The seed is a long.
   */
  void setSeed(long seed);
}
