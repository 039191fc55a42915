// Stand-in for the IDE licensing library's com.intellij.licensecommon.license.LicenseId (see README
// "Stand-ins"): the id of one licence, compared by its text.
package com.intellij.licensecommon.license;

/**
 * Identifies one licence. Two ids are equal when their texts are equal; licence messages compare
 * the sender's id with the receiver's this way.
 */
public final class LicenseId {

  private final String value;

  public LicenseId(String value) {
    this.value = value;
  }

  /** The id's text, as it goes over the wire. */
  public String getValue() {
    return value;
  }

  public boolean equals(Object o) {
    return o instanceof LicenseId && value.equals(((LicenseId) o).value);
  }

  public int hashCode() {
    return value.hashCode();
  }

  public String toString() {
    return value;
  }
}
