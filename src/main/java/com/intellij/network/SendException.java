/*
 * Checked exception declared by Network.connect, carrying an optional message and cause.
 */
package com.intellij.network;

public class SendException extends Exception {
  public SendException() {
  }

  public SendException(Throwable cause) {
    super(cause);
  }

  public SendException(String message) {
    super(message);
  }

  public SendException(String message, Throwable cause) {
    super(message, cause);
  }
}
