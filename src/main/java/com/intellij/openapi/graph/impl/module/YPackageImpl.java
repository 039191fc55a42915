/*
 * Exposes a ModulePackage through the YPackage interface and forwards each call to it. YModule,
 * YPackage and YPackageMenuListener arguments are unwrapped with GraphBase.unwrap to Module,
 * ModulePackage or ModuleFilter. Module lookups and name lists come back through GraphBase.wrap as
 * YModule or YCursor. initPackage has the package load its content from the given stream.
 */
package com.intellij.openapi.graph.impl.module;

import app.module.Module;
import app.module.ModuleFilter;
import app.module.ModulePackage;

import com.intellij.openapi.graph.base.YCursor;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.module.YModule;
import com.intellij.openapi.graph.module.YPackage;
import com.intellij.openapi.graph.module.YPackageMenuListener;

import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.util.Hashtable;

import javax.swing.JMenu;

public class YPackageImpl extends GraphBase implements YPackage
{
  private final ModulePackage y;

  public YPackageImpl(ModulePackage y)
  {
    super(y);
    this.y = y;
  }

  public void initPackage(InputStream inputstream)
  {
    y.load(inputstream);
  }

  public String getName()
  {
    return y.getName();
  }

  public YModule getModule(String s)
  {
    // The name s goes to the package's getModule, and the result is wrapped and cast to YModule.
    return ((YModule) GraphBase.wrap(y.getModule(s), YModule.class));
  }

  public YCursor getModuleNames()
  {
    return ((YCursor) GraphBase.wrap(y.getModuleNames(), YCursor.class));
  }

  /**
   * The cursor is built from the package's getPackageNames result.
   */
  public YCursor getPackages()
  {
    return ((YCursor) GraphBase.wrap(y.getPackageNames(), YCursor.class));
  }

  /**
   * The package's Hashtable is returned as is, without wrapping.
   */
  public Hashtable getModules()
  {
    return y.getModules();
  }

  /**
   * Each of the four addModule overloads maps to a different package call: addModule,
   * registerModule, registerModuleByClass or registerModuleClass.
   */
  public void addModule(YModule ymodule)
  {
    y.addModule((Module) GraphBase.unwrap(ymodule, Module.class));
  }

  /**
   * The module is registered under the key s after being unwrapped to a Module.
   */
  public void addModule(String s, YModule ymodule)
  {
    y.registerModule(s, (Module) GraphBase.unwrap(ymodule, Module.class));
  }

  /**
   * Only a string is given, so the package registers by class through registerModuleByClass.
   */
  public void addModule(String s)
  {
    y.registerModuleByClass(s);
  }

  /**
   * Both strings are handed to registerModuleClass in the order received.
   */
  public void addModule(String s, String s1)
  {
    y.registerModuleClass(s, s1);
  }

  public void removeModule(String s)
  {
    y.removeModule(s);
  }

  public void addPackage(YPackage ypackage)
  {
    y.addPackage((ModulePackage) GraphBase.unwrap(ypackage, ModulePackage.class));
  }

  public void removePackage(YPackage ypackage)
  {
    y.removePackage((ModulePackage) GraphBase.unwrap(ypackage, ModulePackage.class));
  }

  /**
   * The listener must unwrap to a ModuleFilter. The JMenu the package builds is returned
   * unchanged.
   */
  public JMenu createMenu(YPackageMenuListener ypackagemenulistener)
  {
    return (y.createMenu((ModuleFilter) GraphBase.unwrap(ypackagemenulistener, ModuleFilter.class)));
  }

  /**
   * The listener is converted to a filter as in createMenu, but the items go into the caller's
   * menu through populateMenu.
   */
  public void addToMenu(JMenu jmenu, YPackageMenuListener ypackagemenulistener)
  {
    y.populateMenu(jmenu, (ModuleFilter) GraphBase.unwrap(ypackagemenulistener, ModuleFilter.class));
   }

  public void listModules()
  {
    y.printModules();
  }

  public void addPropertyChangeListener(PropertyChangeListener propertychangelistener)
  {
    // Property listeners go to the package unchanged, with no wrapping in either direction.
    y.addChangeListener(propertychangelistener);
  }

  public void removePropertyChangeListener(PropertyChangeListener propertychangelistener)
  {
    y.removeChangeListener(propertychangelistener);
  }




}
