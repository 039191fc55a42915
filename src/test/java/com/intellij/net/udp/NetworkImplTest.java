/*
 * Runs real licence clients over UDP on loopback, pointing the multicast group property at one
 * free port that every client shares. Each client queues every message it is handed before normal
 * delivery, so the test can poll what each one received. When a licence-1 client announces, the
 * other licence-1 client gets the activation message and the announcer gets a passive-licence
 * reply. A licence-2 client hears the announcement but nothing comes back to the announcer.
 * AfterEach disconnects every network and clears the property so tests share no sockets or group
 * setting.
 */
package com.intellij.net.udp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.intellij.a.d.Message;
import com.intellij.licensecommon.license.LicenseId;
import com.intellij.logging.RecordingLoggerFactory;
import com.intellij.message.client.LicenseClient;
import com.intellij.message.license.LicenseActivationMessage;
import com.intellij.message.license.PassiveLicenseMessage;
import com.intellij.net.protocol.LicenseMessageProtocol;
import com.intellij.network.Address;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NetworkImplTest {
  static {
    RecordingLoggerFactory.install();
  }

  /**
   * Every network opened by connect, kept so that disconnect can close each one.
   */
  private final List<NetworkImpl> networks = new ArrayList<>();

  /** A licence client that also queues every message the network hands it. */
  private LicenseClient connect(String clientId, String licenseId, BlockingQueue<Message> received) throws Exception {
    NetworkImpl network = new NetworkImpl(new SocketFactoryImpl(), new MulticastAddressFactory(), new LicenseMessageProtocol());
    LicenseClient client = new LicenseClient(network, clientId, new LicenseId(licenseId)) {
      public void deliver(Message message, Address address) throws Exception {
        // The message is queued before super.deliver, so it is recorded even if normal delivery
        // throws.
        received.add(message);
        super.deliver(message, address);
      }
    };
    network.connect(client);
    // The network is recorded only after connect returns, so a failed connect is not disconnected
    // later.
    networks.add(network);
    return client;
  }

  @AfterEach
  void disconnect() {
    networks.forEach(NetworkImpl::disconnect);
    System.clearProperty(MulticastAddressFactory.GROUP_PROPERTY);
  }

  /**
   * All clients listen on one loopback port. Linux hands a datagram for a port shared by several
   * sockets to the socket bound last, so the last client to connect hears the broadcasts; replies
   * go to the announcer's own socket.
   */
  @Test
  void sameLicenceAnswersOtherLicenceDoesNot() throws Exception {
    int port;
    // Binding to port 0 lets the OS pick a free port, and closing the probe frees it for the
    // clients.
    try (DatagramSocket probe = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0))) {
      port = probe.getLocalPort();
    }
    // The group is set before any client connects, so every network uses this loopback port.
    System.setProperty(MulticastAddressFactory.GROUP_PROPERTY, "127.0.0.1:" + port);
    BlockingQueue<Message> first = new LinkedBlockingQueue<>(), second = new LinkedBlockingQueue<>(),
        third = new LinkedBlockingQueue<>();

    LicenseClient a = connect("a", "licence-1", first);
    connect("b", "licence-1", second);
    a.announce();
    assertEquals(new LicenseActivationMessage(new LicenseId("licence-1")), second.poll(5, TimeUnit.SECONDS));
    // The passive-licence reply from client b reaches a's own socket.
    assertEquals(new PassiveLicenseMessage(new LicenseId("licence-1")), first.poll(5, TimeUnit.SECONDS));

    // c connects last, so by the rule above it now hears a's broadcasts instead of b.
    connect("c", "licence-2", third);
    a.announce();
    assertEquals(new LicenseActivationMessage(new LicenseId("licence-1")), third.poll(5, TimeUnit.SECONDS));
    // Nothing reaches a within 500 ms, because the licence-2 client does not answer a licence-1
    // announcement.
    assertNull(first.poll(500, TimeUnit.MILLISECONDS));
  }
}
