/*
 * Wraps a PackageMenuBuilder as a YPackageMenu. The builder either fills a given JMenu or builds a
 * new one, and it also receives forwarded action events.
 */
package com.intellij.openapi.graph.impl.module;

import app.module.PackageMenuBuilder;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.module.YPackageMenu;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;

public class YPackageMenuImpl extends GraphBase implements YPackageMenu
{
  private final PackageMenuBuilder y;

   public YPackageMenuImpl( PackageMenuBuilder y)
  {
    super(y);
    this.y = y;
  }



  public void addToMenu(JMenu jmenu)
  {
    y.addItems(jmenu);
  }

  public JMenu createMenu()
  {
    return y.build();
  }



  /**
   * Menu actions are handed to the builder's own actionPerformed.
   */
  public void actionPerformed(ActionEvent actionevent)
  {
    y.actionPerformed(actionevent);
  }


}
