package com.intellij.openapi.graph.io.graphml.output;

/**
 * Holds the write listeners of a write.
 */
public interface WriteEventHandler {
  /**
   * Listeners added here receive the write events of the write.
   */
  void addWriteEventListener(WriteEventListener listener);

  void removeWriteEventListener(WriteEventListener listener);
}
