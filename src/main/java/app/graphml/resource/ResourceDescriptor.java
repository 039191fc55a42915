package app.graphml.resource;

import app.export.graphml.output.SerializationHandlerDelegate;

/**
 * A resource registered for a write: its id, the class name written as its type, the handler that
 * encodes it (null for the context's handlers) and the object itself.
 */
public interface ResourceDescriptor {
  /**
   * The id written in the refid attributes of the elements that use this resource.
   */
  String getKey();

  String getType();

  SerializationHandlerDelegate getSerializer();

  Object getObject();
}
