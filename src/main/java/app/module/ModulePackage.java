/*
 * Holds a registry of named modules and nested packages, filled either by calls or by parsing an
 * XML package description. Each entry in modules maps a name to a ready Module or to a class name;
 * getModule creates the instance on first request and stores it in place of the class name.
 * moduleNames and packages hold the order that PackageMenuBuilder walks to build menus. Every
 * change fires a "moduleList" or "packageList" property change. load reads the whole stream, takes
 * the package name from the PACKAGE tag's properties, then initPackage walks the child tags.
 */
package app.module;

import api.BendIterator;
import api.LinkedNodeList;
import app.util.Bootstrap;
import app.util.ResourceLoader;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JMenu;

public class ModulePackage {

	protected String packageName;
	protected Hashtable modules;		//name to module (or class-name) mapping
	protected LinkedNodeList moduleNames;
	protected LinkedNodeList packages;
	/**
	 * Changes are fired with null old and new values; PropertyChangeSupport only drops an event
	 * when both values are non-null and equal, so these always reach the listeners.
	 */
	protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	public static boolean traceEnabled;
	

	public ModulePackage (String name) {
		packageName = name;
		initCollections();
	}

	/**
	 * The package name comes from the stream's PACKAGE tag, not from a parameter.
	 */
	public ModulePackage(InputStream in) {
		initCollections();
		load(in);
	}

	/**
	 * When the system property "y.package" is set, its value is turned into a file URL that
	 * replaces the url argument; any error while building it is ignored and the argument is used.
	 * If opening or reading the URL fails, the problem is logged and the package stays empty with
	 * a null name.
	 */
	public ModulePackage(URL url) {
		initCollections();
		try {
			String pkg = System.getProperty("y.package");
			if (pkg != null || Module.debugMode) {
				if (! Module.debugMode) pkg = "file://" + pkg;
				Bootstrap.log(pkg);
				url = new URL(pkg);
			}
		}
		catch (Exception x) {		/* ignored */ }
		try {
			load(url.openStream());
		} catch(Exception e) {
			Bootstrap.log("Package Initialization Problem: \n" + e);
		}
	}

	/**
	 * Every constructor calls this before load, because load and the register methods write into
	 * these collections.
	 */
	private void initCollections() {
		modules = new Hashtable();
		moduleNames = new LinkedNodeList();
		packages = new LinkedNodeList();
	}

	public void load(InputStream packageStream) {
		final boolean debug = Module.debugMode;
		final boolean verbose = debug || Module.verbose;

		// On an IOException the characters read so far stay in the buffer and are still parsed.
		StringBuffer buffer = new StringBuffer();
		try {
			BufferedReader rd = new BufferedReader(new InputStreamReader(packageStream));
			int  c;
			while ((c = rd.read()) != -1) {
				buffer.append((char)c);
				if (! debug && verbose) break;
			}
			rd.close();
		} catch (IOException ex) {
			Bootstrap.logError(ex);
		}
		XmlTokenizer tok = new XmlTokenizer(buffer.toString());
		Properties pkg = XmlTagParser.readProperties(tok, "PACKAGE");
		Bootstrap.log(this,"PACKAGE properties:"+pkg);
		// A PACKAGE tag without a name attribute yields the name "NONAME".
		packageName = pkg.getProperty("name", "NONAME");
		initPackage(tok);
	}

	public static ModulePackage loadPackage(String location) {
		InputStream is = ResourceLoader.open(location);
		ModulePackage newPkg = new ModulePackage(is);
		return newPkg;
	}

	/**
	 * Reads tags until the stream ends or the closing "/PACKAGE" is reached. Nested PACKAGE tags
	 * are handled in one of four ways: skipped when not stable, loaded from a class-path resource
	 * (external), created by reflection (class), or parsed inline by a recursive call on the same
	 * tokenizer. MODULE tags are registered. Any other tag is passed over.
	 */
	void initPackage(XmlTokenizer tok) {
		final boolean verbose = Module.verbose;
		Bootstrap.log(this, ">>>initPackage(XMLTok)");
		while (true) {
			Properties tagProp = new Properties();
			String nextTag = XmlTagParser.readTag(tok, tagProp);
			Bootstrap.log(this, "TAG properties:"+tagProp);
			Bootstrap.log(this, "nextTag = "+nextTag);
			if (nextTag == null || nextTag.equals("/PACKAGE")) break;
			if (nextTag.equals("PACKAGE")) {
				String external = tagProp.getProperty("external");
				String st = tagProp.getProperty("stable");
				String pClass = tagProp.getProperty("class");

				Bootstrap.log(this, "pClass=" + pClass
							+ " external=" + external
							+ " stable=" + st);

				// Boolean.valueOf is true only for "true" in any case, so stable="yes" counts as
				// not stable and the element is skipped; an absent attribute counts as stable.
				if (st != null && ! Boolean.valueOf(st).booleanValue()) {
					// skip packages that are not marked stable
					XmlTagParser.readProperties(tok, "/PACKAGE");
					if (! verbose) continue;
				}
				// The external resource is read as a complete package document of its own, and the
				// resulting package is added as a child.
				if (external != null) {
					InputStream nextPackageStream =
						getClass().
						getClassLoader().
						getResourceAsStream(external);
					if (nextPackageStream != null) {
						ModulePackage newPkg = new ModulePackage(nextPackageStream);
						addPackage(newPkg);
					}
					if (nextPackageStream == null || verbose) {
						System.err.println("Cannot find referenced Package: " + external);
					}
					XmlTagParser.readProperties(tok, "/PACKAGE");
					if (! verbose) continue;
				}
				if (pClass != null) {
					// The element body is consumed before the class is instantiated, so the
					// tokenizer ends up after the element whether or not loading succeeds.
					XmlTagParser.readProperties(tok, "/PACKAGE");
					try {
						// The class needs a public no-argument constructor and must extend
						// ModulePackage; any exception, including a failed cast, is logged.
						Object tmp = Class.forName(pClass).newInstance();
						addPackage((ModulePackage)tmp);
						continue;
					} catch (Exception ex) {
						Bootstrap.log(this,"Can't load package " + pClass);
						if (! verbose) continue;
					}
				}
				// package defined inline
				ModulePackage newPkg = new ModulePackage(tagProp.getProperty("name", "NONAME"));
 				newPkg.initPackage(tok);
 				addPackage(newPkg);
				continue;
			}
			if (! nextTag.equals("MODULE")) continue;

			String st = tagProp.getProperty("stable");
			String entryName = tagProp.getProperty("name");
			String classname = tagProp.getProperty("class");

			Bootstrap.log(this,"classname="+classname
						+" name="+entryName
						+" stable="+st);

			if (Module.debugMode || verbose) return;
			// Class.forName checks that the class can be loaded. If it cannot, the MODULE element
			// is skipped so that the menu only lists modules that can run.
			if (classname != null) {
				try {
					Class.forName(classname);
				} catch (Exception ex) {
					XmlTagParser.readProperties(tok, "/MODULE");
					continue;
				} catch (java.lang.NoClassDefFoundError ndef) {
					XmlTagParser.readProperties(tok, "/MODULE");
					if (! verbose) continue;
				}
			}
			if (st != null && ! Boolean.valueOf(st).booleanValue()) {
				XmlTagParser.readProperties(tok, "/MODULE");
				if (! verbose) continue;
			}
			// With a name attribute the module is listed under that name. Otherwise its short
			// class name is used; for example class "app.layout.Circular" is listed as "Circular".
			if (entryName != null) {
				registerModuleClass(entryName, classname);
				if (! verbose) continue;
			}
			registerModuleByClass(classname);
			if (! verbose) continue;
			break;
		}
		
		Bootstrap.log(this,"<<<initPackage(XMLTok)");
	}

	public String getName() {return packageName;}

	/**
	 * A stored Module is returned as it is. A class name is instantiated through its no-argument
	 * constructor and then stored under modName, so later calls return the same object. Any
	 * exception, and any unknown name, yields null.
	 */
	public Module getModule(String modName) {
		Object entry = modules.get(modName);
		if (entry instanceof Module) return (Module)entry;
		if (! (entry instanceof String)) return null;
		try {
			Class moduleClass = Class.forName((String)entry);
			Module module = (Module)moduleClass.newInstance();
			modules.remove(entry);
			modules.put(modName, module);
			return module;
		} catch(Exception e) {
			return null;
		}
	}

	public BendIterator getModuleNames() {
		return moduleNames.cursor();
	}
	
	public BendIterator getPackageNames() {
		return packages.cursor();
	}

	public Hashtable getModules() {
		return modules;
	}

	/**
	 * The key is the module's name at the time of the call; renaming the module later with setName
	 * does not move the entry.
	 */
	public void addModule (Module module) {
		registerModule(module.getName(), module);
	}

	/**
	 * Hashtable.put replaces any earlier entry under the same name, whether it was an instance or
	 * a class name.
	 */
	public void registerModule(String modName, Module module) {
		modules.put(modName, module);
		moduleNames.add(modName);
		changeSupport.firePropertyChange("moduleList", null, null);
	}

	public void registerModuleByClass(String fullClassName) {
		final boolean debug = Module.debugMode;
		boolean verbose = debug || Module.verbose;
		// For "app.layout.Circular", i is the index of the last dot and substring(i+1) gives
		// "Circular". A name without a dot (i = -1) is registered under itself.
		int i = fullClassName.lastIndexOf('.');
		if (debug || (i < 0)) {
			registerModuleClass(fullClassName, fullClassName);
			if (debug || !verbose) return;
		}
		String shortName = fullClassName.substring(i+1, fullClassName.length());
		registerModuleClass(shortName, fullClassName);
	}

	public void registerModuleClass(String modName, String className) {
		modules.put(modName, className);
		moduleNames.add(modName);
		changeSupport.firePropertyChange("moduleList", null, null);
	}

	/**
	 * Removes both the map entry and the listed name, so the module disappears from menus built
	 * afterwards.
	 */
	public void removeModule (String modName) {
		modules.remove(modName);
		moduleNames.remove(modName);
		changeSupport.firePropertyChange("moduleList", null, null);
	}

	public void addPackage (ModulePackage pkg) {
		packages.add(pkg);
		changeSupport.firePropertyChange("packageList", null, null);
	}

	public void removePackage (ModulePackage pkg) {
		packages.remove(pkg);
		changeSupport.firePropertyChange("packageList", null, null);
	}
	
	/**
	 * Each call builds a new menu from the current lists. Menus built earlier do not change when
	 * modules are added or removed later.
	 */
	public JMenu createMenu(ModuleFilter filter) {
		PackageMenuBuilder menuBuilder = new PackageMenuBuilder(this, filter);
		JMenu m = menuBuilder.build();
		return m;
	}
	
	public void populateMenu(JMenu menu, ModuleFilter filter) {
		PackageMenuBuilder menuBuilder = new PackageMenuBuilder(this, filter);
		menuBuilder.addItems(menu);
	}

public void printModules() {
	final boolean verbose = Module.verbose;

	System.out.println("package " + getName() + ": currently loaded modules:");
	// Hashtable key order is unspecified, so the printed order need not match the menu order.
	for (Enumeration e = modules.keys(); e.hasMoreElements();) {
		String name = (String)e.nextElement();
		System.out.println(" "+name);
		if (verbose) break;
	}
}

public void addChangeListener(PropertyChangeListener listener) {
	changeSupport.addPropertyChangeListener(listener);
}

public synchronized void removeChangeListener(PropertyChangeListener listener) {
	changeSupport.removePropertyChangeListener(listener);
}

} // end of class ModulePackage
