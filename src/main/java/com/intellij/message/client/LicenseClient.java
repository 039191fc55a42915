package com.intellij.message.client;

import com.intellij.a.d.Message;
import com.intellij.a.d.MessageClient;
import com.intellij.a.d.MessageFactory;
import com.intellij.licensecommon.license.LicenseId;
import com.intellij.logging.Logger;
import com.intellij.logging.LoggerProvider;
import com.intellij.network.Address;
import com.intellij.network.MessageSendException;
import com.intellij.network.Network;
import com.intellij.network.NetworkTarget;

/**
 * A client holding one licence on a network. It announces its licence with an activation
 * message; a client holding the same licence answers the sender with a passive message.
 */
public class LicenseClient implements MessageClient, NetworkTarget {
  private static final Logger LOG = LoggerProvider.factory.getLogger("#com.intellij.message.client.LicenseClient");
  private final Network network;
  private final LicenseId licenseId;
  private final DefaultClientMessageFactory factory;

  public LicenseClient(final Network network, final String clientId, final LicenseId licenseId) {
    this.network = network;
    this.licenseId = licenseId;
    this.factory = new DefaultClientMessageFactory(clientId);
  }

  /**
   * Broadcasts an activation message for this client's licence to every client on the network.
   */
  public void announce() throws MessageSendException {
    // A send failure reaches the caller here, whereas reply() only logs it.
    network.broadcast(factory.createActivationMessage(licenseId));
  }

  public LicenseId getLicenseId() {
    return licenseId;
  }

  public MessageFactory getFactory() {
    return factory;
  }

  /**
   * Answers with a passive message for this client's licence; a failed send is logged.
   */
  public void reply(final Address address) {
    try {
      // A failed reply is logged, not thrown, so the failure does not reach the code that delivers
      // the message.
      network.send(factory.createPassiveMessage(licenseId), address);
    }
    catch (MessageSendException e) {
      handleError(e);
    }
  }

  /**
   * Messages this client declines, such as its own tagged messages, have no effect.
   */
  public void deliver(final Message message, final Address address) throws Exception {
    // The message itself decides whether this client takes it; declined messages are dropped
    // without an error.
    if (message.isDeliverableTo(this)) {
      message.deliverTo(this, address);
    }
  }

  public void handleError(final Throwable e) {
    // The error is logged only while the logger is enabled; otherwise it is dropped.
    if (LOG.isEnabled()) LOG.error(e);
  }

  public void handleFailure(final Throwable t) {
    if (LOG.isEnabled()) LOG.error(t);
  }
}
