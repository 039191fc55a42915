/*
 * Declares a container of YModule entries, returned as a Hashtable, and of nested YPackage
 * children. It is set up from an InputStream, builds Swing menus for a YPackageMenuListener, and
 * takes PropertyChangeListener objects.
 */
package com.intellij.openapi.graph.module;

import com.intellij.openapi.graph.base.YCursor;
import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.util.Hashtable;
import javax.swing.JMenu;

public interface YPackage
{
  void initPackage(InputStream in);

  String getName();

  YModule getModule(String name);

  YCursor getModuleNames();

  YCursor getPackages();

  Hashtable getModules();

  /**
   * Four overloads add a module either as an instance or by class name, each with or without an
   * explicit name.
   */
  void addModule(YModule module);

  void addModule(String name, YModule module);

  void addModule(String className);

  void addModule(String name, String className);

  void removeModule(String name);

  void addPackage(YPackage pkg);

  void removePackage(YPackage pkg);

  JMenu createMenu(YPackageMenuListener listener);

  void addToMenu(JMenu menu, YPackageMenuListener listener);

  void listModules();

  void addPropertyChangeListener(PropertyChangeListener listener);

  void removePropertyChangeListener(PropertyChangeListener listener);
}
