package com.intellij.openapi.graph.io.graphml.input;

/**
 * Reads the XML nodes it knows.
 */
public interface DeserializationHandler {
  /**
   * Called with each event to read, and may throw any Throwable.
   */
  void onHandleDeserialization(DeserializationEvent event) throws Throwable;
}
