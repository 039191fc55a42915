package app.graphml.resource;

import app.export.graphml.input.DeserializationHandlerDelegate;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;

import org.w3c.dom.Node;

/**
 * The resources of a read, by id.
 */
public interface ResourceLookup {
  /**
   * Keeps the unread element under its id, and getResource turns it into an object.
   */
  void putResource(String id, Node resourceElement);

  /**
   * Returns the object of the resource, read on first access with the handler (or the context's
   * handlers if null).
   */
  Object getResource(String id, DeserializationHandlerDelegate handler, Class type, ReadContext context) throws ReadException;
}
