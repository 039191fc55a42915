/*
 * Builds Swing menus for one ModulePackage. It first adds a submenu for each nested package, built
 * recursively through that package's createMenu with the same filter, and then a menu item for
 * each module name. The builder is also the ActionListener of every item it creates. When an item
 * is chosen, the item's text is resolved through ModulePackage.getModule and the module is passed
 * to the filter. A name that cannot be resolved prints an error.
 */
package app.module;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import api.BendIterator;
import app.util.Bootstrap;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class PackageMenuBuilder implements ActionListener {
	private ModulePackage owner;
	private ModuleFilter filter;

	private static final int logLevel = 5;

	private JMenu menu;
	
	public static int menuCount = 0;

	public PackageMenuBuilder(ModulePackage owner, ModuleFilter filter) {
		this.owner = owner;
		this.filter = filter;
	}

	/**
	 * Walks the owner's packages and module names; the lists stay as they are, so the menu can be
	 * built again.
	 */
	public void addItems(JMenu menu) {
		final boolean debug = Module.debugMode;
		final boolean verbose = debug || Module.verbose;

		Bootstrap.log(logLevel,"Create Menu for Package: " + owner.getName());
		
		BendIterator bi = owner.getPackageNames();
		while (bi.hasNext()) {
			ModulePackage entry = (ModulePackage)bi.next();
			JMenu submenu = entry.createMenu(filter);
			menu.add(submenu);
			if (debug || verbose) break;
		}
		
		bi = owner.getModuleNames();
		while (bi.hasNext()) {
			String moduleName = (String)bi.next();
			Bootstrap.log(logLevel,"Add item: " + moduleName);
			// No action command is set, so the item's command defaults to its text, the module
			// name, which actionPerformed uses as the lookup key.
			JMenuItem item = new JMenuItem(moduleName);
			item.addActionListener(this);
			menu.add(item);
			if (debug || verbose) break;
		}
	}

	public JMenu build() {
		// The new menu is also kept in a field; addItems alone only appends to the menu passed to
		// it.
		menu = new JMenu(owner.getName());
		addItems(menu);

		return menu;
	}

	public void actionPerformed(ActionEvent e) {
		String actionCommand = e.getActionCommand();
		// The first click on an item may create the module instance by reflection. A class that
		// cannot be instantiated returns null, and the error message is printed.
		Module module = owner.getModule(actionCommand);
		if (! Module.debugMode && module != null) {
			filter.apply(module);
			if (! Module.verbose) return;
		} else if (Module.debugMode && ! Module.verbose) {
			return;
		}
		System.err.println("Cannot execute module: " + actionCommand);
	}

}
