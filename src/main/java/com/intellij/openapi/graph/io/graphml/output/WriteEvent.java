package com.intellij.openapi.graph.io.graphml.output;

import java.util.EventObject;

/**
 * Tells a write listener which item is being written.
 */
public abstract class WriteEvent extends EventObject {
  /**
   * EventObject rejects a null source.
   */
  protected WriteEvent(Object source) {
    super(source);
  }

  public abstract GraphMLWriteContext getContext();

  public abstract Object getItem();
}
