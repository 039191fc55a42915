/*
 * Exposes a BackgroundRendererDelegate through the DefaultBackgroundRenderer interface. The
 * delegate passed to the constructor is handed to GraphBase and also kept in the final field that
 * each method forwards to. Only setGraph2DView converts an argument, unwrapping the facade view to
 * CanvasView; URLs, images, colours, points, the mode byte and the paint rectangle pass through
 * unchanged.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.BackgroundRendererDelegate;
import app.navigation.CanvasView;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.DefaultBackgroundRenderer;
import com.intellij.openapi.graph.view.Graph2DView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;

public class DefaultBackgroundRendererImpl extends GraphBase implements DefaultBackgroundRenderer
{
  private final BackgroundRendererDelegate peer;

  public DefaultBackgroundRendererImpl(final BackgroundRendererDelegate peer)
  {
    super(peer);
    this.peer = peer;
  }


  public URL getImageResource()
  {
    return peer.getImageResource();
  }

  /**
   * The delegate works on CanvasView, so the facade Graph2DView is unwrapped before the call.
   */
  public void setGraph2DView(Graph2DView view)
  {
    peer.setGraph2DView((CanvasView)GraphBase.unwrap(view, CanvasView.class));
  }

  public void setImageResource(URL resource)
  {
    peer.setImageResource(resource);
  }

  public void setImage(Image image)
  {
    peer.setImage(image);
  }

  public Image getImage()
  {
    return peer.getImage();
  }

  public void setColor(Color color)
  {
    peer.setColor(color);
  }

  public Color getColor()
  {
    return peer.getColor();
  }

  public void setImageOrigin(double x, double y)
  {
    peer.setImageOrigin(x, y);
  }

  public Point getImageOrigin()
  {
    return peer.getImageOrigin();
  }

  /**
   * The mode byte goes to the delegate as given; this method does no range check.
   */
  public void setMode(byte mode)
  {
    peer.setMode(mode);
  }

  public byte getMode()
  {
    return peer.getMode();
  }

  public void paint(Graphics2D gfx2d, int left, int top, int width, int height)
  {
    peer.paint(gfx2d, left, top, width, height);
  }
}
