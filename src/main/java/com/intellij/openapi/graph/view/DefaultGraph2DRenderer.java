/*
 * A Graph2DRenderer with a full and a sloppy paint path, each with its own traversal order.
 * Switches cover layered painting, nested-edge drawing order in each path, hierarchic sloppy order
 * and drawing edges first. It also holds a BridgeCalculator and an int clip enlargement value.
 */
package com.intellij.openapi.graph.view;

import java.awt.Graphics2D;

/**
 * Paints the nodes and edges of a graph (inner: app.navigation.BorderRenderer).
 */
public interface DefaultGraph2DRenderer extends Graph2DRenderer
{
  Graph2DTraversal getPaintOrder();

  Graph2DTraversal getSloppyPaintOrder();

  boolean isLayeredPainting();

  void setLayeredPainting(boolean layeredPainting);

  void setNestedEdgeDrawingOrderEnabled(boolean b);

  boolean isNestedEdgeDrawingOrderEnabled();

  BridgeCalculator getBridgeCalculator();

  void setBridgeCalculator(BridgeCalculator calculator);

  void setDrawEdgesFirst(boolean b);

  boolean getDrawEdgesFirst();

  void setClipEnlargementValue(int clipEnlargementValue);

  int getClipEnlargementValue();

  void setHierarchicSloppyPaintOrderEnabled(boolean b);

  boolean isHierarchicSloppyPaintOrderEnabled();

  void paint(Graphics2D gfx2d, Graph2D graph2D);

  void setSloppyNestedEdgeDrawingOrderEnabled(boolean b);

  boolean isSloppyNestedEdgeDrawingOrderEnabled();

  void paintSloppy(Graphics2D gfx2d, Graph2D graph2D);
}
