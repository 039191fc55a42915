/*
 * Checked exception also declared by NetworkSocket.receive; its constructors take an optional
 * message and cause.
 */
package com.intellij.network;

public class ReceiveException extends Exception {
  public ReceiveException() {
  }

  public ReceiveException(Throwable cause) {
    super(cause);
  }

  public ReceiveException(String message) {
    super(message);
  }

  public ReceiveException(String message, Throwable cause) {
    super(message, cause);
  }
}
