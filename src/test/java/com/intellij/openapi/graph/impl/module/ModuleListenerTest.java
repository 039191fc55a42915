/*
 * Checks two listener paths of the module layer. First, a module's listener must hear a run begin
 * and later end. Second, a menu built from a package description must pass the clicked module to
 * the menu listener.
 */
package com.intellij.openapi.graph.impl.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.module.ModulePackage;
import app.module.RandomLayout;
import app.navigation.GraphView;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.module.ModuleEvent;
import com.intellij.openapi.graph.module.RandomLayoutModule;
import com.intellij.openapi.graph.module.YModule;
import com.intellij.openapi.graph.module.YPackage;
import com.intellij.openapi.graph.view.Graph2D;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

class ModuleListenerTest {

  @Test
  void moduleListenerHearsTheStartAndEndOfARun() {
    YModule module = (YModule) GraphBase.wrap(new RandomLayout(), RandomLayoutModule.class);
    List<Short> types = new ArrayList<>();
    module.addModuleListener(event -> types.add(event.getType()));
    module.start((Graph2D) GraphBase.wrap(new GraphView(), Graph2D.class));
    // BEGIN must be the first event, while END need only come some time after it, so other event
    // types may arrive in between.
    assertEquals(ModuleEvent.BEGIN, (short) types.get(0));
    assertTrue(types.indexOf(ModuleEvent.END) > 0);
  }

  @Test
  void menuItemClickReachesThePackageMenuListener() {
    // This is a minimal package description with a single module, read from memory as bytes.
    String file = "<PACKAGE name=\"Layout\"><MODULE name=\"Random\" class=\"app.module.RandomLayout\"/></PACKAGE>";
    YPackage pkg = (YPackage) GraphBase.wrap(new ModulePackage(new ByteArrayInputStream(file.getBytes())), YPackage.class);
    List<YModule> chosen = new ArrayList<>();
    JMenu menu = pkg.createMenu(chosen::add);
    // doClick fires the item's action listeners synchronously, so the module has been recorded
    // before the assertion runs.
    menu.getItem(0).doClick();
    // The list must hold exactly the module looked up by name, which also shows the click was
    // reported once.
    assertEquals(List.of(pkg.getModule("Random")), chosen);
  }
}
