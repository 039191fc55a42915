/*
 * A Drawable built from other Drawables that can be added and removed, removeDrawable answering
 * with a boolean, and painted and bounded as one.
 */
package com.intellij.openapi.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Drawables painted as one (inner: app.navigation.CompositeDrawableDelegate).
 */
public interface CompositeDrawable extends Drawable {
  void addDrawable(Drawable drawable);

  boolean removeDrawable(Drawable drawable);

  Rectangle getBounds();

  void paint(Graphics2D graphics);
}
