package com.intellij.openapi.graph.io.graphml.graph2d;

import com.intellij.openapi.graph.io.graphml.input.InputHandler;

import org.w3c.dom.Element;

/**
 * Reads the node realizers of a graph view.
 */
public interface ReadNodeRealizerHandler extends InputHandler {
  /**
   * Tells from the key definition element whether this handler reads that key's data.
   */
  boolean acceptKey(Element key);
}
