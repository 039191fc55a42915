/*
 * Activation request for one license id. On delivery, the client replies to the given address only
 * when both ids are present and equal.
 */
package com.intellij.message.license;

import com.intellij.licensecommon.license.LicenseId;
import com.intellij.a.d.MessageClient;
import com.intellij.network.Address;

public class LicenseActivationMessage extends LicenseMessage {

	public LicenseActivationMessage(String tag, LicenseId licenseId) {
		super(tag, licenseId);
	}

	public LicenseActivationMessage(LicenseId licenseId) {
		super(licenseId);
	}

	public LicenseActivationMessage(LicenseMessageData data) {
		super(data);
	}

	@Override
	public void deliverTo(MessageClient client, Address address) {
		final LicenseId clientLicenseId = client.getLicenseId();
		final LicenseId messageLicenseId = getLicenseId();
		// A missing id on either side counts as no match, so the message is ignored instead of
		// throwing.
		if (messageLicenseId == null || clientLicenseId == null) {
			return;
		}

		// LicenseId.equals decides the match: a client holding the message's id replies, and a
		// client with any other id does nothing.
		if (messageLicenseId.equals(clientLicenseId)) {
			client.reply(address);
		}
	}
}
