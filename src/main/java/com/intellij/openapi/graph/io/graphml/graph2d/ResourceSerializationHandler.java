/*
 * Contract for the resources of a write. Each registration returns a descriptor, and
 * getDescriptors returns all of them as a Collection.
 */
package com.intellij.openapi.graph.io.graphml.graph2d;

import com.intellij.openapi.graph.io.graphml.output.SerializationHandler;

import java.util.Collection;

/**
 * The resources of a write.
 */
public interface ResourceSerializationHandler {
  ResourceDescriptor registerResource(Object resource, SerializationHandler encoder);

  boolean isRegistered(Object resource);

  Collection getDescriptors();
}
