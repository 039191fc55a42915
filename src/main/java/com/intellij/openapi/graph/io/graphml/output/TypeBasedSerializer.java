package com.intellij.openapi.graph.io.graphml.output;

/**
 * A serialization handler for the items of one type.
 */
public interface TypeBasedSerializer extends SerializationHandler {
  /**
   * Checks whether the event's item is of the type this serializer writes.
   */
  boolean canHandle(SerializationEvent event);
}
