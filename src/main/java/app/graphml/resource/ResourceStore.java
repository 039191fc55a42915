package app.graphml.resource;

import app.export.graphml.output.SerializationHandlerDelegate;

import java.util.Collection;

/**
 * The resources of a write (e.g. images shared by nodes), each written once in the Resources
 * block and referred to by id.
 */
public interface ResourceStore {
  /**
   * Registers the object (once) and returns its descriptor.
   */
  ResourceDescriptor register(Object resource, SerializationHandlerDelegate serializer);

  /**
   * Returns the ResourceDescriptor entries in registration order.
   */
  Collection getEntries();

  /**
   * Whether register has already been called for this object in this write.
   */
  boolean contains(Object resource);
}
