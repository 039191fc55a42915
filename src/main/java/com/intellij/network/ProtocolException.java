/*
 * Checked exception with constructors for no arguments, a message, a message with a cause, or a
 * cause alone, each passed to Exception.
 */
package com.intellij.network;

public class ProtocolException extends Exception {
  public ProtocolException() {
    super();
  }

  public ProtocolException(final String message) {
    super(message);
  }

  public ProtocolException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public ProtocolException(final Throwable cause) {
    super(cause);
  }
}
