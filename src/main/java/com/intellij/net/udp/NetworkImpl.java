/*
 * Runs one UDP peer. connect opens a private socket for direct sends and a second socket on the
 * group address from the address factory. It then starts a delivery thread and one listener thread
 * per socket, and waits until both sockets are receiving. Listener threads call onPacket, which
 * drops packets whose sender equals the private socket's address or whose bytes fail to decode,
 * and queues the rest for the target on the delivery thread. send and broadcast both go out from
 * the private socket, broadcast to the group address.
 */
package com.intellij.net.udp;

import com.intellij.a.d.Message;
import com.intellij.network.Address;
import com.intellij.network.AddressFactory;
import com.intellij.network.ConnectionException;
import com.intellij.network.MessageDeliveryThread;
import com.intellij.network.MessageSendException;
import com.intellij.network.Network;
import com.intellij.network.NetworkSocket;
import com.intellij.network.NetworkSocketFactory;
import com.intellij.network.NetworkTarget;
import com.intellij.network.Packet;
import com.intellij.network.SendException;
import com.intellij.network.TargetException;
import com.intellij.net.protocol.Protocol;
import com.intellij.net.protocol.ProtocolDecodeException;
import com.intellij.net.protocol.ProtocolEncodeException;

import org.jetbrains.annotations.NotNull;

public class NetworkImpl implements Network {
  /**
   * Set only after both sockets report they are receiving; disconnect clears it again.
   */
  private boolean started;
  private final NetworkSocketFactory socketFactory;
  private final AddressFactory addressFactory;
  private final Protocol protocol;
  private NetworkSocket socket;
  private Address targetAddress;
  private NetworkTarget target;
  private SocketListenerThread socketReceiver;
  private SocketListenerThread multicastReceiver;
  private NetworkSocket multicastSocket;
  private Address localAddress;
  private MessageDeliveryThread dispatcher;

  public NetworkImpl(@NotNull final NetworkSocketFactory socketFactory,
                     @NotNull final AddressFactory addressFactory,
                     @NotNull final Protocol protocol) {
    this.socketFactory = socketFactory;
    this.addressFactory = addressFactory;
    this.protocol = protocol;
  }

  public void connect(final NetworkTarget target) throws TargetException, ConnectionException, SendException {
    // A second connect while started fails before any existing socket or thread is replaced.
    if (started) throw new TargetException();

    this.target = target;

    socket = socketFactory.createDefaultSocket();
    // Kept so that our own broadcasts, which come back through the group socket, can be recognised
    // and ignored in onPacket.
    localAddress = socket.getAddress();

    targetAddress = addressFactory.createAddress();
    multicastSocket = socketFactory.createServerSocket(targetAddress);

    dispatcher = new MessageDeliveryThread();
    dispatcher.start();

    socketReceiver = new SocketListenerThread(this, socket);
    socketReceiver.start();
    multicastReceiver = new SocketListenerThread(this, multicastSocket);
    multicastReceiver.start();

    // Blocks until each listener thread has entered receive on its socket. An interrupt here is
    // reported as SendException and leaves started false.
    try {
      socket.await();
      multicastSocket.await();
    }
    catch (InterruptedException e) {
      throw new SendException(e);
    }

    started = true;
  }

  /**
   * Sockets are closed first so the blocked receive calls fail, the listener loops end and the
   * joins can return. The dispatcher is shut down only once no listener can enqueue any more.
   */
  public void disconnect() {
    if (socket != null) socket.close();
    if (multicastSocket != null) multicastSocket.close();
    try {
      if (socketReceiver != null) {
        socketReceiver.join();
      }

      if (multicastReceiver != null) {
        multicastReceiver.join();
      }
    }
    catch (InterruptedException e) {
      e.printStackTrace();
    }
    if (dispatcher != null) dispatcher.shutdown();
    started = false;
  }

  /**
   * Encodes on the calling thread and sends from the private socket, so peers see localAddress as
   * the sender. Failures below encoding are only logged by the socket, not thrown.
   */
  public void send(final Message message, final Address address) throws MessageSendException {
    try {
      byte[] bytes = protocol.encode(message);
      socket.send(new Packet(bytes, address));
    }
    catch (ProtocolEncodeException e) {
      throw new MessageSendException(e);
    }
  }

  public boolean isConnected() {
    return started;
  }

  /**
   * Runs on a listener thread. A packet that fails to decode is dropped without notice to the
   * target.
   */
  public void onPacket(final Packet packet) {
    final Address sender = packet.getAddress();
    if (isFromLocal(sender)) return;

    Message message;

    try {
      message = protocol.decode(packet.getBytes());
    }
    catch (ProtocolDecodeException e) {
      return;
    }

    // Handing off to the delivery thread keeps target code from blocking the listener that reads
    // the socket.
    dispatcher.enqueue(target, message, sender);
  }

  private boolean isFromLocal(final Address sender) {
    return sender.equals(localAddress);
  }

  /**
   * Called when a listener thread fails; that thread stops after this returns.
   */
  public void onError(final Throwable e) {
    target.handleError(e);
  }

  public void broadcast(final Message message) throws MessageSendException {
    send(message, targetAddress);
  }
}
