package app.export.graphml.output;

/**
 * Adds output handlers to a write when asked.
 */
public interface OutputHandlerProviderDelegate {
  /**
   * Adds handlers through event.addOutputHandler, each with the scope of its key.
   */
  void onQueryOutputHandler(QueryOutputHandlersEventDelegate event) throws WriteException;
}
