package com.intellij.openapi.graph.view;

/**
 * Scrolls a view on a timer (inner: app.navigation.ScrollerDelegate).
 */
public interface Scroller {
}
