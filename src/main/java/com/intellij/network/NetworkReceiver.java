/*
 * Callback for incoming packets and errors; packet handling may throw any exception.
 */
package com.intellij.network;

public interface NetworkReceiver {

  void onPacket(final Packet packet) throws Exception;

  void onError(Throwable e);

}
