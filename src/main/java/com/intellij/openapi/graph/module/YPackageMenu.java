/*
 * Swing ActionListener that creates a JMenu or fills a given one.
 */
package com.intellij.openapi.graph.module;

import java.awt.event.ActionListener;
import javax.swing.JMenu;

public interface YPackageMenu extends ActionListener
{
  void addToMenu(JMenu menu);

  JMenu createMenu();
}
