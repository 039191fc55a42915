/*
 * Adapts an Arrow2 to the Arrow interface by forwarding every getter and both paint overloads to
 * it unchanged.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.Arrow2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Arrow;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

public class ArrowImpl extends GraphBase implements Arrow {

  private final Arrow2 peer;

  /**
   * The same arrow goes to GraphBase and into the typed field, so each method calls Arrow2
   * directly without a cast.
   */
  public ArrowImpl(final Arrow2 arrow) {
    super(arrow);
    peer = arrow;
  }

  public byte getType() {
    return peer.getType();
  }

  public String getCustomName() {
    return peer.getCustomName();
  }

  public Shape getShape() {
    return peer.getShape();
  }

  /**
   * Anchor and unit-direction values pass through untouched; the Arrow2 does all geometry.
   */
  public void paint(final Graphics2D gfx, final double anchorX, final double anchorY, final double unitX, final double unitY) {
    peer.paint(gfx, anchorX, anchorY, unitX, unitY);
  }

  public void paint(final Graphics2D gfx, final AffineTransform transform) {
    peer.paint(gfx, transform);
  }

  public double getArrowLength() {
    return peer.getArrowLength();
  }

  public double getClipLength() {
    return peer.getClipLength();
  }
}
