package com.intellij.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test logger factory that keeps every info message. Classes read the factory once, when they are
 * initialised, so each test class that loads logging classes calls install() first.
 */
public final class RecordingLoggerFactory implements LoggerFactory {
  /**
   * A copy-on-write list, so messages can be added from any thread while a test reads the list.
   */
  public static final List<String> MESSAGES = new CopyOnWriteArrayList<>();

  static {
    // Runs once, the first time the class is touched; install() exists only to trigger this.
    LoggerProvider.factory = new RecordingLoggerFactory();
  }

  public static void install() {
    // the static initialiser has done it
  }

  public Logger getLogger(String category) {
    return new Logger() {
      public void info(String message) {
        MESSAGES.add(message);
      }

      public boolean isEnabled() {
        return true;
      }

      // Errors are stored in string form beside the info messages, so tests search a single list.
      public void error(Throwable ex) {
        MESSAGES.add(String.valueOf(ex));
      }
    };
  }
}
