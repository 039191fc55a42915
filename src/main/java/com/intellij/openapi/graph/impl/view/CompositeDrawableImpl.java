/*
 * Presents a CompositeDrawableDelegate as a CompositeDrawable. Drawables are unwrapped to
 * DrawableDelegate and handed to the delegate group, while bounds and painting come straight from
 * that group.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.CompositeDrawableDelegate;
import app.navigation.DrawableDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.CompositeDrawable;
import com.intellij.openapi.graph.view.Drawable;

import java.awt.Graphics2D;
import java.awt.Rectangle;

//--------------------------------------------------------------------------------------------------
// Class CompositeDrawableImpl
//--------------------------------------------------------------------------------------------------

public class CompositeDrawableImpl extends GraphBase implements CompositeDrawable
{
  private final CompositeDrawableDelegate group;

  public CompositeDrawableImpl(CompositeDrawableDelegate group) {
    super(group);
    this.group = group;
  }

  /**
   * The drawable is unwrapped to DrawableDelegate before storing, so only drawables that GraphBase can unwrap to
   * that type can be added.
   */
  public void addDrawable(Drawable drawable) { group.add( (DrawableDelegate)unwrap( drawable, DrawableDelegate.class ) );
  }

  /**
   * The argument is unwrapped in the same way as in addDrawable before the group's remove is
   * called, and the group's boolean result is returned as is.
   */
  public boolean removeDrawable(Drawable drawable) {
    return group.remove( (DrawableDelegate)unwrap( drawable, DrawableDelegate.class ) );
  }

  public Rectangle getBounds() {
    return group.getBounds();
  }

  /**
   * All painting is done by the group, using the caller's Graphics2D.
   */
  public void paint(java.awt.Graphics2D graphics) { group.paint( graphics );
  }

}
