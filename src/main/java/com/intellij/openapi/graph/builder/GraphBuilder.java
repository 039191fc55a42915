package com.intellij.openapi.graph.builder;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.graph.view.Graph2DView;

/**
 * Builds and shows a graph of domain objects in a view; disposing it releases what it holds.
 */
public interface GraphBuilder extends Disposable {
  /**
   * This is the view in which the builder shows its graph.
   */
  Graph2DView getView();
}
