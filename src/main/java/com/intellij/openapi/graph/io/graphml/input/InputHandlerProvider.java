package com.intellij.openapi.graph.io.graphml.input;

/**
 * Adds input handlers for the keys it knows.
 */
public interface InputHandlerProvider {
  /**
   * Adds handlers for keys it knows through the event, and may throw any Throwable.
   */
  void onQueryInputHandler(QueryInputHandlersEvent event) throws Throwable;
}
