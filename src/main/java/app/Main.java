package app;

import api.BendIterator;
import app.binding.BindingContext;
import app.module.Module;
import app.module.ModuleFilter;
import app.module.ModulePackage;
import app.module.io.IoModule;
import app.navigation.CanvasView;
import app.navigation.GraphView;
import app.navigation.InnerEditMode;
import app.navigation.NavigationComponent;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.net.MalformedURLException;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Starts the editor: a window with a canvas view of a graph, the navigation control over it, the
 * edit mode, and one menu per package of the module package file. A menu item runs its module on
 * the shown graph, after its options where it has some. A file named on the command line is opened
 * at start with the input module for its extension.
 */
public class Main {

	/** The module package file, a resource on the class path. */
	public static final String PACKAGE_FILE = "app/modules.package";

	public static void main(final String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createWindow(args.length > 0 ? args[0] : null).setVisible(true);
			}
		});
	}

	public static JFrame createWindow(String file) {
		final JFrame frame = new JFrame("Graph Editor");
		final CanvasView view = new CanvasView(new GraphView());
		view.addViewMode(new InnerEditMode());
		view.setLayout(new FlowLayout(FlowLayout.LEFT));
		view.add(new NavigationComponent(view));

		ModulePackage modules = ModulePackage.loadPackage(PACKAGE_FILE);
		frame.setJMenuBar(createMenuBar(modules, new ModuleFilter() {
			public void apply(Module module) {
				BindingContext options = module.getOptions();
				if (options == null || options.showEditor(frame)) {
					module.start2(view.getGraphView());
				}
			}
		}));
		frame.getContentPane().add(view, BorderLayout.CENTER);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.pack();
		if (file != null) {
			open(modules, file, view.getGraphView());
			view.fitContent(false);
		}
		return frame;
	}

	/**
	 * One menu per package below the root package of the package file.
	 */
	static JMenuBar createMenuBar(ModulePackage modules, ModuleFilter filter) {
		JMenuBar bar = new JMenuBar();
		for (BendIterator it = modules.getPackageNames(); it.hasNext();) {
			bar.add(((ModulePackage) it.next()).createMenu(filter));
		}
		return bar;
	}

	/**
	 * Reads the file into the graph with the first input module of the packages whose format has
	 * the file's extension.
	 */
	static void open(ModulePackage modules, String file, GraphView graph) {
		String extension = file.substring(file.lastIndexOf('.') + 1);
		for (BendIterator packages = modules.getPackageNames(); packages.hasNext();) {
			ModulePackage pkg = (ModulePackage) packages.next();
			for (BendIterator names = pkg.getModuleNames(); names.hasNext();) {
				Module module = pkg.getModule((String) names.next());
				if (module instanceof IoModule && ((IoModule) module).getIoMode() == IoModule.MODE_READ
						&& extension.equalsIgnoreCase(((IoModule) module).getIoHandler().getExtension())) {
					try {
						((IoModule) module).setUrl(new File(file).toURI().toURL());
					} catch (MalformedURLException e) {
						throw new IllegalArgumentException(file, e);
					}
					module.start2(graph);
					return;
				}
			}
		}
		throw new IllegalArgumentException("No input module for " + file);
	}
}
