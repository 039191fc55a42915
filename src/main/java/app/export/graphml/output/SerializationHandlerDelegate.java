package app.export.graphml.output;

/**
 * Writes the items it knows as XML and marks their events handled.
 */
public interface SerializationHandlerDelegate {
  /**
   * Items it cannot write must be left alone, keeping the event unhandled for other handlers.
   */
  void write(SerializationEventDelegate event) throws WriteException;
}
