package com.intellij.openapi.graph.view;

import java.util.Iterator;

/**
 * The order in which the elements of a graph are painted (inner: app.navigation.Traversal).
 */
public interface Graph2DTraversal {
  /**
   * This returns a raw Iterator, so callers must cast each element themselves.
   */
  Iterator firstToLast(Graph2D graph2D, int i);

  Iterator lastToFirst(Graph2D graph2D, int i);
}
