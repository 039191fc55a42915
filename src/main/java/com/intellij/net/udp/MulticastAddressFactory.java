package com.intellij.net.udp;

import com.intellij.network.Address;
import com.intellij.network.AddressFactory;

import java.net.InetSocketAddress;

public class MulticastAddressFactory implements AddressFactory {
  /**
   * System property that names the group as host:port, for instance 127.0.0.1 and a free port to
   * keep every message on this machine. Without it the multicast group below is used.
   */
  public static final String GROUP_PROPERTY = "com.intellij.net.udp.group";

  public Address createAddress() {
    return new UdpAddress(groupAddress());
  }

  /**
   * Every call returns the same group and port while the property stays the same, so all peers
   * built from this factory meet on one group.
   */
  static InetSocketAddress groupAddress() {
    final String group = System.getProperty(GROUP_PROPERTY);
    if (group == null) {
      return new InetSocketAddress("230.0.0.3", 9876);
    }
    final int colon = group.lastIndexOf(':');
    return new InetSocketAddress(group.substring(0, colon), Integer.parseInt(group.substring(colon + 1)));
  }
}
