package com.intellij.openapi.graph.io.graphml.output;

/**
 * Adds output handlers to a write.
 */
public interface OutputHandlerProvider {
  /**
   * Adds handlers through event.addOutputHandler, each with its key scope.
   */
  void onQueryOutputHandler(QueryOutputHandlersEvent event) throws Throwable;
}
