/*
 * Default logger factory that returns a new do-nothing logger for every name.
 */
package com.intellij.logging;

class DefaultLoggerFactory implements LoggerFactory {
  @Override
  public Logger getLogger(final String s) {
    return new NoOpLogger();
  }
}
