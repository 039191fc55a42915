package com.intellij.net.udp;

import com.intellij.network.Address;
import com.intellij.network.ConnectionException;
import com.intellij.network.NetworkSocket;
import com.intellij.network.NetworkSocketFactory;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Builds UDP sockets that all use SocketImpl.timeout as their read timeout.
 */
public class SocketFactoryImpl implements NetworkSocketFactory {
  public NetworkSocket createSocket(final Address address) throws ConnectionException {
    if (address == null) {
      throw new ConnectionException("Address cannot be null.");
    }

    try {
      final UdpAddress udpAddress = ((UdpAddress)address);
      // Binds a unicast datagram socket to the exact host and port of the address.
      return new SocketImpl(new DatagramSocket(udpAddress.getSocketAddress()), SocketImpl.timeout);
    }
    catch (SocketException ex) {
      throw new ConnectionException(address.toString(), ex);
    }
  }

  public NetworkSocket createServerSocket(final Address address) throws ConnectionException {
    try {
      final InetSocketAddress socketAddress = ((UdpAddress)address).getSocketAddress();
      // A multicast group is bound by port only, so it accepts datagrams for that port on every
      // local address. Any other address (a loopback group setting) is bound as it is and joins
      // nothing.
      final boolean multicast = socketAddress.getAddress().isMulticastAddress();
      final MulticastSocket multicastSocket = multicast ? new MulticastSocket(socketAddress.getPort()) : new MulticastSocket(socketAddress);
      for (final Enumeration<NetworkInterface> interfaceEnumeration = NetworkInterface.getNetworkInterfaces(); multicast && interfaceEnumeration.hasMoreElements();) {
        final NetworkInterface networkInterface = interfaceEnumeration.nextElement();
        // Loopback, point-to-point and virtual interfaces are skipped; the group is joined only on
        // real interfaces with IPv4 addresses.
        if (hasAddresses(networkInterface) && !networkInterface.isLoopback() && !networkInterface.isPointToPoint()) {
          if (!networkInterface.isVirtual()) {
            for (final Enumeration<InetAddress> addressEnumeration = networkInterface.getInetAddresses(); addressEnumeration.hasMoreElements();) {
              // The group is joined once per interface, on finding its first IPv4 address.
              if (addressEnumeration.nextElement().getAddress().length == 4) { // IPv4
                multicastSocket.joinGroup(socketAddress, networkInterface);
                break;
              }
            }
          }
        }
      }
      return new SocketImpl(multicastSocket, SocketImpl.timeout);
    }
    catch (IOException ex) {
      throw new ConnectionException(ex);
    }
  }

  private boolean hasAddresses(final NetworkInterface networkInterface) {
    return networkInterface.getInetAddresses().hasMoreElements();
  }

  public NetworkSocket createDefaultSocket() throws ConnectionException {
    try {
      // Port 0 lets the system choose a free port; the host's own address is used so the local
      // address matches the sender address seen by peers. With a loopback group setting the
      // loopback address is used instead, so nothing leaves this machine.
      final InetAddress group = MulticastAddressFactory.groupAddress().getAddress();
      final InetAddress host = group.isLoopbackAddress() ? group : InetAddress.getLocalHost();
      return new SocketImpl(new DatagramSocket(new InetSocketAddress(host, 0)), SocketImpl.timeout);
    }
    catch (Exception ex) {
      throw new ConnectionException(ex);
    }
  }
}
