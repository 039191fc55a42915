package com.intellij.openapi.graph.view;

/**
 * Drawables painted as one (inner: app.navigation.CompositeDrawableDelegate).
 */
public interface CompositeDrawable extends Drawable {
}
