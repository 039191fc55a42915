package app.export.graphml.input;

/**
 * Signals that an element is to be skipped rather than read.
 */
public class ReadSkipException extends ReadException {
  /**
   * A ReadException, so handlers that catch ReadException also catch skips.
   */
  public ReadSkipException(String message) {
    super(message);
  }
}
