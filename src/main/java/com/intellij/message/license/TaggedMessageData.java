/*
 * Source data for a tagged message: its tag and its priority.
 */
package com.intellij.message.license;

public interface TaggedMessageData {

  String getTag();

  int getPriority();
}
