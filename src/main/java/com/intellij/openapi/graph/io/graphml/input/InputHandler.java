package com.intellij.openapi.graph.io.graphml.input;

import org.w3c.dom.Node;

/**
 * Reads the data elements of one key.
 */
public interface InputHandler {
  /**
   * Orders the handlers that read data for the same key.
   */
  ParsePrecedence getPrecedence();

  /**
   * Reads one data node and may throw any Throwable.
   */
  void parseData(GraphMLParseContext context, Node data) throws Throwable;

  void applyDefault(GraphMLParseContext context) throws Throwable;
}
