package com.intellij.openapi.graph.view;

/**
 * Paints a Graph2D (inner: app.navigation.Renderer).
 */
public interface Graph2DRenderer {
}
