// Stand-in for the IDE licensing library's com.intellij.license.core.MaintenanceLicense: a licence with an end date for updates.
package com.intellij.license.core;

import java.util.Date;

public interface MaintenanceLicense extends License {
  Date getMaintenanceDate();
}
