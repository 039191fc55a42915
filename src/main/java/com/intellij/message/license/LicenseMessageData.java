/*
 * Source data for building a license message: tag, priority and license id.
 */
package com.intellij.message.license;

import com.intellij.licensecommon.license.LicenseId;

public interface LicenseMessageData extends TaggedMessageData {

	LicenseId getLicenseId();

}
