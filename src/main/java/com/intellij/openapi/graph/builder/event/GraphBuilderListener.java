package com.intellij.openapi.graph.builder.event;

import com.intellij.openapi.graph.builder.GraphBuilder;

/**
 * Hears what happens in the view of a graph builder.
 */
public interface GraphBuilderListener {
  /**
   * Called before the change named by the event happens; actionPerformed follows it.
   */
  void beforeActionPerformed(GraphBuilder builder, GraphBuilderEvent event);

  void actionPerformed(GraphBuilder builder, GraphBuilderEvent event);
}
