package com.intellij.openapi.graph.io.graphml.input;

/**
 * The order in which input handlers read the data of one key.
 */
public interface ParsePrecedence {
  /**
   * name and compareTo mirror an enum; compareTo sets the order among handlers.
   */
  String name();

  int compareTo(Object o);
}
