/*
 * Factory contract for building activation and passive messages for a given license id.
 */
package com.intellij.a.d;

import com.intellij.licensecommon.license.LicenseId;

public interface ClientMessageFactory extends MessageFactory{

	Message createActivationMessage(LicenseId licenseId);

	Message createPassiveMessage(LicenseId licenseId);
}
