package com.intellij.openapi.graph.view;

/**
 * The arrow at an end of an edge (inner: app.navigation.Arrow2).
 */
public interface Arrow {
}
