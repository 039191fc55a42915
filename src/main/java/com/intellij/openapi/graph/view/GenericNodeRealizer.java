package com.intellij.openapi.graph.view;

/**
 * A node realizer whose look and behaviour come from a named configuration of handlers (inner:
 * app.navigation.GenericNodeRealizer2).
 */
public interface GenericNodeRealizer extends NodeRealizer {
  /**
   * Paints the node of a configuration (inner: GenericNodeRealizer2.PaintDecorator).
   */
  interface Painter {
  }
}
