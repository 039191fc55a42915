/*
 * License message whose delivery does nothing, since deliverTo ignores the client and the address.
 * Only the inherited tag check and equality apply to it.
 */
package com.intellij.message.license;

import com.intellij.licensecommon.license.LicenseId;
import com.intellij.a.d.MessageClient;
import com.intellij.network.Address;

public class PassiveLicenseMessage extends LicenseMessage {

	public PassiveLicenseMessage(String tag, LicenseId licenseId) {
		super(tag, licenseId);
	}

	public PassiveLicenseMessage(LicenseId licenseId) {
		super(licenseId);
	}

	public PassiveLicenseMessage(LicenseMessageData data) {
		super(data);
	}

	@Override
	public void deliverTo(MessageClient client, Address address) throws Exception {
	}
}
