/*
 * Base for messages that carry a license id on top of a tag and priority. Identity is the concrete
 * class plus the license id, because equals and hashCode ignore tag and priority. So two messages
 * of the same subclass with equal ids are equal even when their tags differ.
 */
package com.intellij.message.license;

import com.intellij.licensecommon.license.LicenseId;

public abstract class LicenseMessage extends TaggedMessage {

  private final LicenseId licenseId;

	protected LicenseMessage(LicenseMessageData data) {
		super(data);
		licenseId = data.getLicenseId();
	}

	protected LicenseMessage(String tag, LicenseId licenseId) {
    super(tag);
    this.licenseId = licenseId;
  }

  /**
   * Leaves the tag null, so TaggedMessage treats the message as deliverable to every receiver.
   */
  protected LicenseMessage(final LicenseId licenseId) {
    this.licenseId = licenseId;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // Comparing exact classes instead of using instanceof keeps an activation message and a
    // passive message with the same id unequal.
    if (!getClass().equals(o.getClass())) return false;

    final LicenseMessage that = (LicenseMessage) o;

    return licenseId == null ? that.licenseId == null : licenseId.equals(that.licenseId);
  }

  @Override
  public int hashCode() {
    // A null id hashes to 0, which matches equals treating two null ids as equal.
    return licenseId != null ? licenseId.hashCode() : 0;
  }

  public LicenseId getLicenseId() {
    return licenseId;
  }

  @Override
  public String toString() {
    return getClass().getName() + "{" + getTag() + ":" + licenseId + "}";
  }
}
