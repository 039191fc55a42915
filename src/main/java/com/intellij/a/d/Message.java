package com.intellij.a.d;

import com.intellij.network.Address;

/**
 * Messaging system:
 * <table cellspacing=0 cellpadding=0>
 * <tr>
 * <td>{@link MessageClient}</td>
 * <td>&nbsp;:&nbsp;</td>
 * <td>is a client that could {@link MessageClient#reply(com.intellij.network.Address)} to the receiver.</td>
 * </tr>
 * <tr>
 * <td>{@link MessageFactory}</td>
 * <td>&nbsp;:&nbsp;</td>
 * <td>is a factory for messages.</td>
 * </tr>
 * <tr>
 * <td>{@link Message}</td>
 * <td>&nbsp;:&nbsp;</td>
 * <td>an object that is delivered to receivers through {@link #deliverTo}</td>
 * </tr>
 * </table>
 */
public interface Message {

  /**
   * Checked before delivery to decide whether this receiver should see the message at all.
   */
  boolean isDeliverableTo(MessageReceiver receiver);

  /**
   * Performs the message's effect on the client; the address is where any reply should go.
   */
  void deliverTo(MessageClient client, Address address) throws Exception;
}
