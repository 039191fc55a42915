package app.export.graphml.output;

/**
 * Signals that a graph could not be written as GraphML.
 */
public class WriteException extends RuntimeException {
  /**
   * Unchecked, so listeners and handlers can throw it without declaring it.
   */
  public WriteException(String message) {
    super(message);
  }

  public WriteException(String message, Throwable cause) {
    super(message, cause);
  }
}
