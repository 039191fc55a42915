// Stand-in for the IDE licensing library's com.intellij.license.core.License: a licence read from a user name and key.
package com.intellij.license.core;

import java.util.Date;

public interface License {
  String getUserName();

  String getKey();

  boolean isValid();

  boolean isExpirable();

  Date getExpirationDate();

  void setAccepted(boolean accepted);

  void setConfirmed(boolean confirmed);

  boolean isConfirmed();
}
