/*
 * Wraps an InetSocketAddress as a network Address and compares and hashes by that socket address,
 * so wrappers built by separate receive calls for the same sender match. asString shows the host
 * name next to the numeric address. isLocalAddress tells whether the IP belongs to this machine.
 */
package com.intellij.net.udp;

import com.intellij.network.Address;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.Enumeration;

public class UdpAddress implements Address {
  private final InetSocketAddress socketAddress;

  public UdpAddress(final SocketAddress socketAddress) {
    // Any SocketAddress that is not an InetSocketAddress fails here with ClassCastException.
    this.socketAddress = (InetSocketAddress)socketAddress;
  }

  public InetSocketAddress getSocketAddress() {
    return socketAddress;
  }

  public String toString() {
    return socketAddress.toString();
  }

  public boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof UdpAddress)) return false;

    final UdpAddress udpAddress = (UdpAddress)o;

    // Null-safe comparison: two wrappers of a null address count as equal.
    if (socketAddress != null ? !socketAddress.equals(udpAddress.socketAddress) : udpAddress.socketAddress != null) return false;

    return true;
  }

  public int hashCode() {
    return (socketAddress != null ? socketAddress.hashCode() : 0);
  }

  public String asString() {
    final InetAddress inetAddress = getInetAddress();
    // getHostName may perform a reverse name lookup, so this call can be slow.
    return inetAddress.getHostName() + " (" + inetAddress.getHostAddress() + ")";
  }

  public boolean isLocalAddress() {
    final InetAddress inetAddress = getInetAddress();
    // Loopback is accepted at once. Otherwise every address of every interface is compared, so the
    // host's own LAN address matches. An error while listing interfaces counts as not local.
    if (inetAddress != null && inetAddress.isLoopbackAddress()) {
      return true;
    }

    try {
      for (final Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces(); e.hasMoreElements();) {
        for (final Enumeration<InetAddress> ee = e.nextElement().getInetAddresses(); ee.hasMoreElements();) {
          if (ee.nextElement().equals(inetAddress)) {
            return true;
          }
        }
      }
    }
    catch (SocketException ex) {
      return false;
    }
    return false;
  }

  public InetAddress getInetAddress() {
    return getSocketAddress().getAddress();
  }
}
