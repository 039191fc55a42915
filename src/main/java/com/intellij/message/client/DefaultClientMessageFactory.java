/*
 * Builds activation and passive license messages that carry this factory's client id as their tag.
 * TaggedMessage refuses delivery when the tag equals the receiver's client id. As a result,
 * messages from this factory are not delivered to a receiver whose factory has the same id.
 */
package com.intellij.message.client;

import com.intellij.licensecommon.license.LicenseId;
import com.intellij.a.d.ClientMessageFactory;
import com.intellij.a.d.Message;
import com.intellij.message.license.LicenseActivationMessage;
import com.intellij.message.license.PassiveLicenseMessage;

public class DefaultClientMessageFactory extends ClientIdMessageFactory implements ClientMessageFactory {
	public DefaultClientMessageFactory(String clientId) {
		super(clientId);
	}

	@Override
	public Message createActivationMessage(LicenseId licenseId) {
		return new LicenseActivationMessage(getClientId(), licenseId);
	}

	@Override
	public Message createPassiveMessage(LicenseId licenseId) {
		return new PassiveLicenseMessage(getClientId(), licenseId);
	}
}
