package app.export;

import java.io.IOException;

/**
 * Signals that a serialized state cannot be read or written.
 */
public class SerializationException extends IOException {

  /**
   * As an IOException, it passes through the formats' read and write methods unchanged.
   */
  public SerializationException() {
  }

  public SerializationException(String message) {
    super(message);
  }
}
