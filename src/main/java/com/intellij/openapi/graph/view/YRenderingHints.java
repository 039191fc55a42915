package com.intellij.openapi.graph.view;

/**
 * The rendering hints of graph views (inner: app.navigation.GraphRenderingHints).
 */
public interface YRenderingHints {
}
