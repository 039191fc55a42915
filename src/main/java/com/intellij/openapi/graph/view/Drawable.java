package com.intellij.openapi.graph.view;

/**
 * Something painted over the graph of a view (inner: app.navigation.DrawableDelegate).
 */
public interface Drawable {
}
