// Stand-in for the IDE platform's com.intellij.openapi.util.text.StringUtil: string helpers.
package com.intellij.openapi.util.text;

public class StringUtil {
  public static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
