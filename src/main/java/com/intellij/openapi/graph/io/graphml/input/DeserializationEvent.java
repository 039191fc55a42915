package com.intellij.openapi.graph.io.graphml.input;

import java.util.EventObject;

/**
 * Asks the deserialization handlers to read one XML node.
 */
public abstract class DeserializationEvent extends EventObject {
  /**
   * The source is the object that fires the event, and EventObject rejects a null source.
   */
  protected DeserializationEvent(Object source) {
    super(source);
  }
}
