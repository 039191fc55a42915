package com.intellij.openapi.graph.io.graphml.output;

/**
 * Writes the items it knows.
 */
public interface SerializationHandler {
  /**
   * Called with each item to write, and may throw any Throwable.
   */
  void onHandleSerialization(SerializationEvent event) throws Throwable;
}
