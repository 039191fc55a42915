/*
 * Wraps a DatagramSocket as a NetworkSocket. send turns a Packet into a datagram and logs failures
 * rather than throwing them. receive blocks up to the socket timeout and returns the received
 * bytes together with the sender address. A lock and the receiving flag let await block a caller
 * until some thread has entered receive. A timeout surfaces as ReceiveTimeoutException, a closed
 * socket as ReadException, and other I/O errors as ReceiveException.
 */
package com.intellij.net.udp;

import com.intellij.logging.Logger;
import com.intellij.logging.LoggerProvider;
import com.intellij.network.Address;
import com.intellij.network.NetworkSocket;
import com.intellij.network.Packet;
import com.intellij.network.ReadException;
import com.intellij.network.ReceiveException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class SocketImpl implements NetworkSocket {
  private static final Logger LOG = LoggerProvider.factory.getLogger("#com.intellij.licensecommon.net.impl.SocketImpl");
  private final DatagramSocket datagramSocket;

  /**
   * Set on the first receive and never cleared, so every later await returns at once.
   */
  private boolean receiving;
  private final Object lock = new Object();
  /**
   * Default receive timeout in milliseconds, applied through the factory: 10000 means a receive
   * gives up after 10 seconds.
   */
  public static int timeout = 10000;

  public SocketImpl(final DatagramSocket datagramSocket) {
    this.datagramSocket = datagramSocket;
  }

  /**
   * If setting the timeout fails, the error is ignored and the socket keeps whatever timeout it
   * already had.
   */
  public SocketImpl(final DatagramSocket datagramSocket, final int timeout) {
    this(datagramSocket);
    try {
      this.datagramSocket.setSoTimeout(timeout);
    }
    catch (SocketException ex) {
    }
  }

  public void send(Packet outgoing) {
    final UdpAddress udpAddress = (UdpAddress)outgoing.getAddress();
    byte[] data = outgoing.getBytes();

    final InetSocketAddress address = udpAddress.getSocketAddress();
    DatagramPacket datagramPacket = null;
    try {
      // An address the packet constructor rejects is logged and the packet is dropped.
      datagramPacket = new DatagramPacket(data, data.length, address);
    }
    catch (IllegalArgumentException ex) {
      if (LOG.isEnabled()) LOG.error(ex);
    }

    if (datagramPacket == null) return;

    try {
      datagramSocket.send(datagramPacket);
    }
    catch (IOException ex) {
      if (LOG.isEnabled()) LOG.error(ex);
    }
  }

  public Packet receive() throws ReadException, ReceiveException {
    synchronized (lock) {
      // Announced before blocking in receive, so a thread waiting in await can go on while this
      // one waits for data.
      receiving = true;
      lock.notifyAll();
    }

    // A datagram longer than 10000 bytes is cut to the buffer size by the datagram socket.
    final byte[] data = new byte[10000];
    final DatagramPacket response = new DatagramPacket(data, data.length);

    try {
      datagramSocket.receive(response);
    }
    catch (final SocketTimeoutException ex) {
      throw new ReceiveTimeoutException(ex);
    }
    catch (final SocketException ex) {
      throw new ReadException(ex);
    }
    catch (final IOException ex) {
      throw new ReceiveException(ex);
    }

    // Only the received length is copied: a 120-byte datagram yields a 120-byte array, not the
    // whole 10000-byte buffer.
    final byte[] received = new byte[response.getLength()];
    System.arraycopy(response.getData(), response.getOffset(), received, 0, response.getLength());
    final UdpAddress udpAddress = new UdpAddress(response.getSocketAddress());
    return new Packet(received, udpAddress);
  }

  public void close() {
    datagramSocket.close();
  }

  public void await() throws InterruptedException {
    synchronized (lock) {
      // The flag is checked under the lock first, so a receive that has already started does not
      // leave the caller waiting for a notify that has come and gone.
      if (receiving) return;
      lock.wait();
    }
  }

  /**
   * Returns whether the underlying datagram socket has been closed.
   */
  public boolean isClosed() {
    synchronized (lock) {
      return datagramSocket.isClosed();
    }
  }

  /**
   * Builds a new wrapper on each call; it compares equal by socket address, which NetworkImpl
   * relies on to spot its own packets.
   */
  public Address getAddress() {
    return new UdpAddress(datagramSocket.getLocalSocketAddress());
  }
}
