package com.intellij.openapi.graph.io.graphml.output;

/**
 * Signals that no serialization handler could write an object.
 */
public interface SerializationNotSupportedException {
}
