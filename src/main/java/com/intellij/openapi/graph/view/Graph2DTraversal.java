package com.intellij.openapi.graph.view;

/**
 * The order in which the elements of a graph are painted (inner: app.navigation.Traversal).
 */
public interface Graph2DTraversal {
}
