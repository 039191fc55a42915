package app.export.graphml.input;

/**
 * Reads the XML nodes it knows and sets the object read as the event's result.
 */
public interface DeserializationHandlerDelegate {
  /**
   * Leaves the event untouched for nodes it does not read, so the next handler is asked.
   */
  void read(DeserializationEventImpl event) throws ReadException;
}
