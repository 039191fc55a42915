/*
 * Network connection that attaches to a NetworkTarget, sends to one address or broadcasts, and, as
 * a NetworkReceiver, also takes incoming packets and errors.
 */
package com.intellij.network;

import com.intellij.a.d.Message;

public interface Network extends NetworkReceiver {
	void connect(NetworkTarget target) throws TargetException, ConnectionException, SendException;

	void send(Message message, Address address) throws MessageSendException;

	void broadcast(Message message) throws MessageSendException;

	boolean isConnected();

	void disconnect();
}
