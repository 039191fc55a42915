package app.export.graphml.output;

/**
 * Signals that no serialization handler could write an object.
 */
public class SerializationNotSupportedDelegate extends WriteException {
  /**
   * A WriteException, so code catching WriteException also catches this.
   */
  public SerializationNotSupportedDelegate(String message) {
    super(message);
  }

  public SerializationNotSupportedDelegate(String message, Throwable cause) {
    super(message, cause);
  }
}
