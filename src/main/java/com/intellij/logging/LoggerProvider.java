/*
 * Global, replaceable logger factory that starts as the no-op default; TaggedMessage reads it
 * once, when its class initializes.
 */
package com.intellij.logging;

public class LoggerProvider {
  public static LoggerFactory factory = new DefaultLoggerFactory();
}
