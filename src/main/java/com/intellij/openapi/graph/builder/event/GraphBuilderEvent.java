package com.intellij.openapi.graph.builder.event;

/**
 * What a graph builder tells its listeners about, before and after it happens.
 */
public enum GraphBuilderEvent {
  /** Nodes were dragged with the mouse. */
  NODES_MOVED,
  /** Selected nodes were moved with the arrow keys. */
  NODES_MOVED_BY_KEYBOARD,
  /** The view was panned. */
  GRAPH_MOVED,
  /** The zoom of the view changed. */
  ZOOM_CHANGED
}
