package com.intellij.openapi.graph.impl.view;

import app.navigation.db;
import app.navigation.g;
import app.navigation.kb;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.BridgeCalculator;
import com.intellij.openapi.graph.view.DefaultGraph2DRenderer;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DTraversal;

import java.awt.Graphics2D;

/**
 * Facade over the internal 2D graph renderer. Every setting is held by the peer, so two facades
 * built on the same peer share state.
 */
public class DefaultGraph2DRendererImpl extends GraphBase implements DefaultGraph2DRenderer
{
  private final kb peer;

  public DefaultGraph2DRendererImpl(final kb peer)
  {
    super(peer);
    this.peer = peer;
  }


  /**
   * The traversal is wrapped on each call, and the sloppy variant is kept separate from the
   * full-quality one.
   */
  public Graph2DTraversal getPaintOrder()
  {
    return (Graph2DTraversal)GraphBase.wrap(peer.a(),Graph2DTraversal.class);
  }

  public Graph2DTraversal getSloppyPaintOrder()
  {
    return (Graph2DTraversal)GraphBase.wrap(peer.b(),Graph2DTraversal.class);
  }

  public boolean isLayeredPainting()
  {
    return peer.c();
  }

  public void setLayeredPainting(final boolean layeredPainting)
  {
    peer.a(layeredPainting);
  }

  public void setNestedEdgeDrawingOrderEnabled(boolean b)
  {
    peer.b(b);
  }

  public boolean isNestedEdgeDrawingOrderEnabled()
  {
    return peer.d();
  }

  public BridgeCalculator getBridgeCalculator()
  {
    return (BridgeCalculator)GraphBase.wrap(peer.e(),BridgeCalculator.class);
  }

  /**
   * The calculator is unwrapped to the internal type; the getter wraps whatever the peer holds.
   */
  public void setBridgeCalculator(BridgeCalculator calculator)
  {
    peer.a((db)GraphBase.unwrap(calculator, db.class));
  }

  public void setDrawEdgesFirst(boolean b)
  {
    peer.c(b);
  }

  public boolean getDrawEdgesFirst()
  {
    return peer.f();
  }

  /**
   * The value is passed through unchecked; its meaning and valid range are determined by the peer.
   */
  public void setClipEnlargementValue(int clipEnlargementValue)
  {
    peer.a(clipEnlargementValue);
  }

  public int getClipEnlargementValue()
  {
    return peer.g();
  }

  public void setHierarchicSloppyPaintOrderEnabled(boolean b)
  {
    peer.d(b);
  }

  public boolean isHierarchicSloppyPaintOrderEnabled()
  {
    return peer.h();
  }

  /**
   * Full-quality painting; paintSloppy is the reduced-detail path, and it uses its own ordering
   * flags.
   */
  public void paint(Graphics2D gfx2d, Graph2D graph2D)
  {
    peer.a(gfx2d, (g)GraphBase.unwrap(graph2D, g.class));
  }

  public void setSloppyNestedEdgeDrawingOrderEnabled(boolean b)
  {
    peer.e(b);
  }

  public boolean isSloppyNestedEdgeDrawingOrderEnabled()
  {
    return peer.i();
  }

  public void paintSloppy(Graphics2D gfx2d, Graph2D graph2D)
  {
    peer.b(gfx2d, (g)GraphBase.unwrap(graph2D, g.class));
  }
}
