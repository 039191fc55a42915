package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.hierarchic.Layerer;

/**
 * Runs a plain layerer as an incremental one (inner: app.layout.data.binding.OldLayererWrapper2).
 */
public interface OldLayererWrapper extends com.intellij.openapi.graph.layout.hierarchic.incremental.Layerer
{
  /**
   * Redeclared from the incremental Layerer this interface extends.
   */
  void assignLayers(LayoutGraph graph, Layers layers, LayoutDataProvider ldp);

  /**
   * Returns the hierarchic Layerer imported above, not the incremental Layerer that this interface
   * extends.
   */
  Layerer getOldLayerer();

  void setOldLayerer(Layerer old);
}
