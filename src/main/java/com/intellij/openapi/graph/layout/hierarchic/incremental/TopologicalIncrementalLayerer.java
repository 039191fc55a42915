/*
 * Declares a Layerer whose assignLayers fills a Layers object for a LayoutGraph with help from a
 * LayoutDataProvider. It has two swappable helpers, a second Layerer and a
 * LayeredComponentsMerger, each held through a getter and setter pair.
 */
package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.layout.LayoutGraph;

/**
 * Puts the nodes into layers in topological order (inner: engine.layout.hierarchic.incremental.TopologicalIncrementalLayererBinding).
 */
public interface TopologicalIncrementalLayerer extends Layerer
{
  void assignLayers(LayoutGraph graph, Layers layers, LayoutDataProvider ldp);

  Layerer getSeparateComponentsLayerer();

  void setSeparateComponentsLayerer(Layerer layerer);

  LayeredComponentsMerger getLayeredComponentsMerger();

  void setLayeredComponentsMerger(LayeredComponentsMerger layeredComponentsMerger);
}
