// Stand-in for the IDE licensing library's com.intellij.ide.license.ActiveLicense: a licence the user can choose to run under.
package com.intellij.ide.license;

public interface ActiveLicense {
}
