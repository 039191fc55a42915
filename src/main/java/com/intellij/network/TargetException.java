/*
 * Checked exception declared by Network.connect, with an optional message and cause like its
 * sibling exceptions.
 */
package com.intellij.network;

public class TargetException extends Exception {
  public TargetException() {
  }

  public TargetException(Throwable cause) {
    super(cause);
  }

  public TargetException(String message) {
    super(message);
  }

  public TargetException(String message, Throwable cause) {
    super(message, cause);
  }
}
