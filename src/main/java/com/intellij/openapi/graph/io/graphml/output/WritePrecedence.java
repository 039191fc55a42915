package com.intellij.openapi.graph.io.graphml.output;

/**
 * The order in which output handlers write their data.
 */
public interface WritePrecedence {
  /**
   * compareTo and name mirror an enum; the order decides which output handler writes first.
   */
  int compareTo(Object o);

  String name();
}
