/*
 * Packet socket supporting send, receive, close, await and an address query; receive reports
 * failures through ReadException or ReceiveException.
 */
package com.intellij.network;

public interface NetworkSocket {

  void send(Packet packet);

  Packet receive() throws ReadException, ReceiveException;

  void close();

  void await() throws InterruptedException;

  boolean isClosed();

  Address getAddress();
}
