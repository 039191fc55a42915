package com.intellij.openapi.graph.view;

/**
 * A property change of a graph view or of one of its elements (inner:
 * app.navigation.Graph2DEventDelegate).
 */
public interface Graph2DEvent {
}
