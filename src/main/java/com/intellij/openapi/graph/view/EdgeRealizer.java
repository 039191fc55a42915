package com.intellij.openapi.graph.view;

/**
 * The look of an edge in a graph view (inner: app.navigation.EdgeRealizer2).
 */
public interface EdgeRealizer {
}
