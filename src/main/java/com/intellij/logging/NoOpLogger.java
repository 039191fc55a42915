/*
 * Logger that drops all messages and errors and reports itself as disabled.
 */
package com.intellij.logging;

class NoOpLogger implements Logger {
  @Override
  public void info(String message) { }

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public void error(Throwable ex) {
  }
}
