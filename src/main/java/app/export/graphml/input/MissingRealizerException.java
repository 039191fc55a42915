package app.export.graphml.input;

/**
 * Signals that no realizer can be created for an element.
 */
public class MissingRealizerException extends ReadException {
  /**
   * Unchecked like ReadException, and caught by any catch block for ReadException.
   */
  public MissingRealizerException(String message) {
    super(message);
  }
}
