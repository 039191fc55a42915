/*
 * Exposes a BorderRenderer through the DefaultGraph2DRenderer interface, forwarding every call to
 * the delegate given at construction. Boolean and int settings pass straight through. The
 * traversal and bridge-calculator objects are wrapped or unwrapped between facade and base types.
 * The two paint methods unwrap the Graph2D facade to GraphView, so the delegate always draws from
 * its own graph type.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.BorderRenderer;
import app.navigation.BridgeCalculatorDelegate;
import app.navigation.GraphView;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.BridgeCalculator;
import com.intellij.openapi.graph.view.DefaultGraph2DRenderer;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DTraversal;

import java.awt.Graphics2D;

public class DefaultGraph2DRendererImpl extends GraphBase implements DefaultGraph2DRenderer
{
  private final BorderRenderer peer;

  public DefaultGraph2DRendererImpl(final BorderRenderer peer)
  {
    super(peer);
    this.peer = peer;
  }


  /**
   * The delegate's normal and sloppy paint orders are both wrapped as facade Graph2DTraversal
   * objects, so callers never see the base traversal type.
   */
  public Graph2DTraversal getPaintOrder()
  {
    return (Graph2DTraversal)GraphBase.wrap(peer.getPaintOrder(),Graph2DTraversal.class);
  }

  public Graph2DTraversal getSloppyPaintOrder()
  {
    return (Graph2DTraversal)GraphBase.wrap(peer.getSloppyPaintOrder(),Graph2DTraversal.class);
  }

  public boolean isLayeredPainting()
  {
    return peer.isLayeredPainting();
  }

  public void setLayeredPainting(final boolean layeredPainting)
  {
    peer.setLayeredPainting(layeredPainting);
  }

  public void setNestedEdgeDrawingOrderEnabled(boolean b)
  {
    peer.setNestedEdgeDrawingOrderEnabled(b);
  }

  public boolean isNestedEdgeDrawingOrderEnabled()
  {
    return peer.isNestedEdgeDrawingOrderEnabled();
  }

  /**
   * getBridgeCalculator wraps the delegate's calculator, and setBridgeCalculator unwraps a facade
   * calculator to BridgeCalculatorDelegate, so a value read through one can be handed back through
   * the other.
   */
  public BridgeCalculator getBridgeCalculator()
  {
    return (BridgeCalculator)GraphBase.wrap(peer.getBridgeCalculator(),BridgeCalculator.class);
  }

  public void setBridgeCalculator(BridgeCalculator calculator)
  {
    peer.setBridgeCalculator((BridgeCalculatorDelegate)GraphBase.unwrap(calculator, BridgeCalculatorDelegate.class));
  }

  public void setDrawEdgesFirst(boolean b)
  {
    peer.setDrawEdgesFirst(b);
  }

  public boolean getDrawEdgesFirst()
  {
    return peer.getDrawEdgesFirst();
  }

  /**
   * The int is forwarded as given; no bounds are applied here.
   */
  public void setClipEnlargementValue(int clipEnlargementValue)
  {
    peer.setClipEnlargementValue(clipEnlargementValue);
  }

  public int getClipEnlargementValue()
  {
    return peer.getClipEnlargementValue();
  }

  public void setHierarchicSloppyPaintOrderEnabled(boolean b)
  {
    peer.setHierarchicSloppyPaintOrderEnabled(b);
  }

  public boolean isHierarchicSloppyPaintOrderEnabled()
  {
    return peer.isHierarchicSloppyPaintOrderEnabled();
  }

  /**
   * The Graphics2D goes to the delegate as is, while the facade graph is unwrapped to GraphView.
   */
  public void paint(Graphics2D gfx2d, Graph2D graph2D)
  {
    peer.paint(gfx2d, (GraphView)GraphBase.unwrap(graph2D, GraphView.class));
  }

  public void setSloppyNestedEdgeDrawingOrderEnabled(boolean b)
  {
    peer.setSloppyNestedEdgeDrawingOrderEnabled(b);
  }

  public boolean isSloppyNestedEdgeDrawingOrderEnabled()
  {
    return peer.isSloppyNestedEdgeDrawingOrderEnabled();
  }

  /**
   * Same conversion as paint, but it calls the delegate's sloppy painting routine instead of the
   * normal one.
   */
  public void paintSloppy(Graphics2D gfx2d, Graph2D graph2D)
  {
    peer.paintSloppy(gfx2d, (GraphView)GraphBase.unwrap(graph2D, GraphView.class));
  }
}
