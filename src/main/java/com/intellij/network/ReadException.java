/*
 * Checked exception declared by NetworkSocket.receive, with an optional message and cause.
 */
package com.intellij.network;

public class ReadException extends Exception {
  public ReadException() {
  }

  public ReadException(Throwable cause) {
    super(cause);
  }

  public ReadException(String message) {
    super(message);
  }

  public ReadException(String message, Throwable cause) {
    super(message, cause);
  }
}
