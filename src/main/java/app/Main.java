package app;

import api.BendIterator;
import app.binding.BindingContext;
import app.module.Module;
import app.module.ModuleFilter;
import app.module.ModulePackage;
import app.navigation.CanvasView;
import app.navigation.GraphView;
import app.navigation.InnerEditMode;
import app.navigation.NavigationComponent;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Starts the editor: a window with a canvas view of a graph, the navigation control over it, the
 * edit mode, and one menu per package of the module package file. A menu item runs its module on
 * the shown graph, after its options where it has some.
 */
public class Main {

	/** The module package file, a resource on the class path. */
	public static final String PACKAGE_FILE = "app/modules.package";

	public static void main(final String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createWindow().setVisible(true);
			}
		});
	}

	public static JFrame createWindow() {
		final JFrame frame = new JFrame("Graph Editor");
		final CanvasView view = new CanvasView(new GraphView());
		view.addViewMode(new InnerEditMode());
		view.setLayout(new FlowLayout(FlowLayout.LEFT));
		view.add(new NavigationComponent(view));

		frame.setJMenuBar(createMenuBar(new ModuleFilter() {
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
		return frame;
	}

	/**
	 * One menu per package below the root package of the package file.
	 */
	static JMenuBar createMenuBar(ModuleFilter filter) {
		JMenuBar bar = new JMenuBar();
		for (BendIterator it = ModulePackage.loadPackage(PACKAGE_FILE).getPackageNames(); it.hasNext();) {
			bar.add(((ModulePackage) it.next()).createMenu(filter));
		}
		return bar;
	}
}
