// Stand-in for the IDE platform's com.intellij.ide.IdeBundle: the IDE's message texts by key.
package com.intellij.ide;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Reads the texts from com/intellij/ide/IdeTexts.properties and fills in their {n} parameters.
 */
public class IdeBundle {
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.intellij.ide.IdeTexts");

  public static String message(String key, Object... params) {
    return MessageFormat.format(BUNDLE.getString(key), params);
  }
}
