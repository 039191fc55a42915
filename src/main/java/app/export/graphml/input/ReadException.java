package app.export.graphml.input;

/**
 * Signals that a GraphML document could not be read.
 */
public class ReadException extends RuntimeException {
  /**
   * Unchecked, so the throws clauses in this package are only documentation.
   */
  public ReadException(String message) {
    super(message);
  }

  public ReadException(String message, Throwable cause) {
    super(message, cause);
  }
}
