package com.intellij.openapi.graph.io.graphml.input;

/**
 * Holds the parse listeners of a read.
 */
public interface ParseEventHandler {
  /**
   * Listeners added here receive the parse events of the read.
   */
  void addParseEventListener(ParseEventListener listener);

  void removeParseEventListener(ParseEventListener listener);
}
