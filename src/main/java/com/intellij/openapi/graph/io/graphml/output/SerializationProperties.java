package com.intellij.openapi.graph.io.graphml.output;

/**
 * The serialization properties of a write.
 */
public interface SerializationProperties {
}
