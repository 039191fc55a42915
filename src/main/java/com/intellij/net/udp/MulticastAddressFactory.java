package com.intellij.net.udp;

import com.intellij.network.Address;
import com.intellij.network.AddressFactory;

import java.net.InetSocketAddress;

public class MulticastAddressFactory implements AddressFactory {
  public Address createAddress() {
    // Every call returns the same multicast group and port, so all peers built from this factory
    // meet on one group.
    return new UdpAddress(new InetSocketAddress("230.0.0.3", 9876));
  }
}
