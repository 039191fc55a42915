/*
 * Message receiver that holds a license id and can reply to an address; LicenseActivationMessage
 * compares ids before replying.
 */
package com.intellij.a.d;

import com.intellij.licensecommon.license.LicenseId;
import com.intellij.network.Address;

public interface MessageClient extends MessageReceiver {
	LicenseId getLicenseId();

	void reply(Address address);
}
