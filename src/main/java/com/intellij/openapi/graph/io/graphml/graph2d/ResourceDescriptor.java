package com.intellij.openapi.graph.io.graphml.graph2d;

import com.intellij.openapi.graph.io.graphml.output.SerializationHandler;

/**
 * A resource registered for a write.
 */
public interface ResourceDescriptor {
  String getClassName();

  /**
   * The id of the registered resource, the kind of id that getResourceForID takes on the read
   * side.
   */
  String getId();

  SerializationHandler getEncoder();

  Object getResource();
}
