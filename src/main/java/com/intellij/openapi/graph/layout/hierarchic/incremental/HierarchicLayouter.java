package com.intellij.openapi.graph.layout.hierarchic.incremental;

/**
 * The layered drawing the incremental phases work for.
 */
public interface HierarchicLayouter
{
  /**
   * How a node or edge joins an existing layered drawing (inner: the hint object of the node data).
   */
  interface IncrementalHint
  {
  }
}
