/*
 * Unchecked, so it passes through receive's declared exceptions; the listener loop catches it and
 * simply tries again.
 */
package com.intellij.net.udp;

import java.net.SocketTimeoutException;

public class ReceiveTimeoutException extends RuntimeException {
  public ReceiveTimeoutException(SocketTimeoutException e) {
  }
}
