// Stand-in for the IDE platform's com.intellij.util.ui.UIUtil: look-and-feel fonts and component tree helpers.
package com.intellij.util.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.UIManager;

public class UIUtil {
  public static Font getOptionPaneMessageFont() {
    return UIManager.getFont("OptionPane.messageFont");
  }

  public static Font getLabelFont() {
    return UIManager.getFont("Label.font");
  }

  /**
   * The component itself or its nearest ancestor that is a type, or null.
   */
  public static <T> T getParentOfType(Class<? extends T> type, Component component) {
    for (Component c = component; c != null; c = c.getParent()) {
      if (type.isInstance(c)) {
        return type.cast(c);
      }
    }
    return null;
  }
}
