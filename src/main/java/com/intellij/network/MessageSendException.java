/*
 * Checked exception declared by Network.send and Network.broadcast, with constructors for an
 * optional message and cause.
 */
package com.intellij.network;

public class MessageSendException extends Exception {
  public MessageSendException() {
  }

  public MessageSendException(Throwable cause) {
    super(cause);
  }

  public MessageSendException(String message) {
    super(message);
  }

  public MessageSendException(String message, Throwable cause) {
    super(message, cause);
  }
}
