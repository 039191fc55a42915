/*
 * Checked exception declared by Network.connect and every NetworkSocketFactory method, with an
 * optional message and cause.
 */
package com.intellij.network;

public class ConnectionException extends Exception {
  public ConnectionException() {
  }

  public ConnectionException(Throwable cause) {
    super(cause);
  }

  public ConnectionException(String message) {
    super(message);
  }

  public ConnectionException(String message, Throwable cause) {
    super(message, cause);
  }
}
