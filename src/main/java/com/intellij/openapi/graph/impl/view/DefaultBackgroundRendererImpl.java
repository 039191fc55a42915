package com.intellij.openapi.graph.impl.view;

import app.navigation.hb;
import app.navigation.qf;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.DefaultBackgroundRenderer;
import com.intellij.openapi.graph.view.Graph2DView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;

/**
 * Facade over the internal background renderer; every call forwards to the peer given at
 * construction.
 */
public class DefaultBackgroundRendererImpl extends GraphBase implements DefaultBackgroundRenderer
{
  private final hb peer;

  public DefaultBackgroundRendererImpl(final hb peer)
  {
    super(peer);
    this.peer = peer;
  }


  public URL getImageResource()
  {
    return peer.a();
  }

  /**
   * The view is unwrapped to the internal view type before it is handed to the peer.
   */
  public void setGraph2DView(Graph2DView view)
  {
    peer.a((qf)GraphBase.unwrap(view, qf.class));
  }

  public void setImageResource(URL resource)
  {
    peer.a(resource);
  }

  public void setImage(Image image)
  {
    peer.a(image);
  }

  public Image getImage()
  {
    return peer.b();
  }

  public void setColor(Color color)
  {
    peer.a(color);
  }

  public Color getColor()
  {
    return peer.c();
  }

  public void setImageOrigin(double x, double y)
  {
    peer.a(x, y);
  }

  public Point getImageOrigin()
  {
    return peer.d();
  }

  /**
   * The byte mode value is passed through without validation.
   */
  public void setMode(byte mode)
  {
    peer.a(mode);
  }

  public byte getMode()
  {
    return peer.e();
  }

  public void paint(Graphics2D gfx2d, int left, int top, int width, int height)
  {
    peer.a(gfx2d, left, top, width, height);
  }
}
