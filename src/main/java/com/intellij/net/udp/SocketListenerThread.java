/*
 * Reads packets from one socket in a loop and hands each to a receiver. A timeout just retries,
 * and a ReadException, raised when the socket is closed, ends the loop quietly. Any other failure,
 * including one thrown by onPacket, goes once to onError and then the thread stops.
 */
package com.intellij.net.udp;

import com.intellij.network.NetworkReceiver;
import com.intellij.network.NetworkSocket;
import com.intellij.network.Packet;
import com.intellij.network.ReadException;

public class SocketListenerThread  extends Thread {
  private final NetworkReceiver receiver;
  private final NetworkSocket socket;

  public SocketListenerThread(final NetworkReceiver receiver, final NetworkSocket socket) {
    super("SocketListenerThread");
    this.receiver = receiver;
    this.socket = socket;
    // One step above the lowest priority, so reading yields to most other work.
    setPriority(MIN_PRIORITY + 1);
  }

  public void run() {
    Packet incoming;

    while (true) {
      try {
        incoming = socket.receive();
        receiver.onPacket(incoming);
      }
      catch (final ReceiveTimeoutException ex) {
        continue;
      }
      catch (final ReadException ex) {
        break;
      }
      catch (Throwable ex) {
        try {
          receiver.onError(ex);
        }
        catch (Throwable e) {
          // If onError itself throws, the original failure is attached as its cause where
          // possible, otherwise printed on its own, so neither stack trace is lost.
          if (e.getCause() == null) e.initCause(ex);
          else ex.printStackTrace();
          e.printStackTrace();
        }

        break;
      }
    }
  }
}
