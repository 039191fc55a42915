/*
 * Message factory holding a fixed client id; TaggedMessage casts a receiver's factory to this type
 * and compares this id with a message's tag.
 */
package com.intellij.message.client;

import com.intellij.a.d.MessageFactory;

public class ClientIdMessageFactory implements MessageFactory {
	private final String clientId;

	public ClientIdMessageFactory(String clientId) {
		this.clientId = clientId;
	}

	public String getClientId() {
		return clientId;
	}
}
