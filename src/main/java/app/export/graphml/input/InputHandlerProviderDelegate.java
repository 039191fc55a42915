package app.export.graphml.input;

/**
 * Adds input handlers for the keys it knows when asked.
 */
public interface InputHandlerProviderDelegate {
  /**
   * Adds handlers through event.addInputHandler, which also marks the key handled.
   */
  void onQueryInputHandler(LevelBuilder event) throws ReadException;
}
