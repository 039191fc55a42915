// Stand-in for the IDE platform's com.intellij.ide.BrowserUtil: opens a URL in the system browser.
package com.intellij.ide;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Remembers every URL it is given, and hands it on to the desktop browser only where a desktop
 * with a browser exists, so a headless run (tests) opens nothing.
 */
public class BrowserUtil {
  private static volatile String lastUrl;

  public static void launchBrowser(String url) {
    lastUrl = url;
    if (GraphicsEnvironment.isHeadless() || !Desktop.isDesktopSupported() ||
        !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
      return;
    }
    try {
      Desktop.getDesktop().browse(new URI(url));
    }
    catch (IOException | URISyntaxException e) {
      System.err.println("Cannot open " + url + ": " + e.getMessage());
    }
  }

  /**
   * The URL of the latest launchBrowser call, or null before the first one.
   */
  public static String getLastUrl() {
    return lastUrl;
  }
}
