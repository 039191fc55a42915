package com.intellij.openapi.graph.view;

/**
 * Makes the graphs, nodes and edges of graph views (inner: app.navigation.GraphViewFactory).
 */
public interface DefaultGraph2DFactory {
}
