package app;

import api.BendIterator;
import app.binding.BindingContext;
import app.diagram.view.NodePainter;
import app.module.Module;
import app.module.ModuleEvent;
import app.module.ModuleFilter;
import app.module.ModuleListener2;
import app.module.ModulePackage;
import app.module.io.IoModule;
import app.navigation.CanvasView;
import app.navigation.GenericNodeRealizer2;
import app.navigation.GraphView;
import app.navigation.NavigationComponent;
import app.navigation.hierarchy.NodeHierarchy;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.builder.GraphBuilderImpl;
import com.intellij.openapi.graph.impl.builder.GraphEventManager;
import com.intellij.openapi.graph.view.EditMode;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.ui.components.Magnificator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.io.File;
import java.net.MalformedURLException;
import java.util.Map;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Starts the editor: a window with a canvas view of a graph with a node hierarchy, the navigation
 * control over it, the edit mode with the builder's key and wheel handling, and one menu per
 * package of the module package file. A menu item runs its module on the shown graph, after its
 * options where it has some; an error of a module is shown in a message dialog. A file named on
 * the command line is opened at start with the input module for its extension.
 */
public class Main {

	/** The module package file, a resource on the class path. */
	public static final String PACKAGE_FILE = "app/modules.package";

	public static void main(final String[] args) {
		// The window is built on the Swing event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Only the first argument is used; any others are ignored.
				createWindow(args.length > 0 ? args[0] : null).setVisible(true);
			}
		});
	}

	public static JFrame createWindow(String file) {
		final JFrame frame = new JFrame("Graph Editor");
		// Registered before any file is read, so group nodes read at start find the configuration.
		registerGroupPainter();
		final CanvasView view = new CanvasView(createGraph());
		Graph2DView graphView = (Graph2DView) GraphBase.wrap(view, Graph2DView.class);
		EditMode editMode = new EditMode();
		graphView.addViewMode(editMode);
		GraphEventManager events = new GraphBuilderImpl(graphView, editMode).getEventManager();
		view.setLayout(new FlowLayout(FlowLayout.LEFT));
		// FlowLayout.LEFT puts the navigation control at the top left of the canvas.
		view.add(new NavigationComponent(view));

		ModulePackage modules = ModulePackage.loadPackage(PACKAGE_FILE);
		// Listeners go on before the menus exist, so an error from any later run is shown.
		showErrors(modules, frame);
		frame.setJMenuBar(createMenuBar(modules, new ModuleFilter() {
			public void apply(Module module) {
				BindingContext options = module.getOptions();
				// A module runs only when it has no options or showEditor returns true.
				if (options == null || options.showEditor(frame)) {
					module.start(view.getGraphView());
				}
			}
		}));
		frame.getContentPane().add(new ZoomPane(view, events), BorderLayout.CENTER);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		// pack comes before opening, so fitContent works on the laid-out canvas.
		frame.pack();
		if (file != null) {
			// If open throws, the exception leaves createWindow and the window is never shown.
			open(modules, file, view.getGraphView());
			view.fitContent(false);
		}
		return frame;
	}

	/**
	 * The graph of the window: a graph view with a node hierarchy, so groups are read and written
	 * as groups.
	 */
	static GraphView createGraph() {
		GraphView graph = new GraphView();
		// The hierarchy is not stored; creating it over graph is all that is done with it.
		new NodeHierarchy(graph);
		return graph;
	}

	/**
	 * Group nodes written with the default configuration name are read back painted by NodePainter,
	 * with the state icon that closes and opens them.
	 */
	static void registerGroupPainter() {
		NodePainter painter = new NodePainter();
		// One painter serves all four handler kinds of the configuration.
		Map handlers = GenericNodeRealizer2.getRegistry().createDataMap();
		handlers.put(GenericNodeRealizer2.PaintDecorator.class, painter);
		handlers.put(GenericNodeRealizer2.PortCandidateProvider.class, painter);
		handlers.put(GenericNodeRealizer2.NodeInitializer.class, painter);
		handlers.put(GenericNodeRealizer2.PointHitTester.class, painter);
		// Files must name this configuration for their group nodes to get the painter.
		GenericNodeRealizer2.getRegistry().addConfiguration("DEFAULT", handlers);
	}

	/**
	 * Has every module of the packages show its errors in a message dialog over the owner.
	 */
	static void showErrors(ModulePackage modules, final Component owner) {
		ModuleListener2 listener = new ModuleListener2() {
			public void onEvent(final ModuleEvent event) {
				if (event.getType() == ModuleEvent.ERROR) {
					// The dialog is shown later on the Swing event thread, whatever thread sent
					// the event.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							JOptionPane.showMessageDialog(owner, event.getFailure().getMessage(),
									((Module) event.getSource()).getName(), JOptionPane.ERROR_MESSAGE);
						}
					});
				}
			}
		};
		// The same listener serves every module; the event source gives the dialog title.
		for (BendIterator packages = modules.getPackageNames(); packages.hasNext();) {
			ModulePackage pkg = (ModulePackage) packages.next();
			for (BendIterator names = pkg.getModuleNames(); names.hasNext();) {
				pkg.getModule((String) names.next()).addListener(listener);
			}
		}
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
		// Without a dot lastIndexOf gives -1, so the whole name is the extension: "graph.GML"
		// gives "GML", "graph" gives "graph".
		String extension = file.substring(file.lastIndexOf('.') + 1);
		for (BendIterator packages = modules.getPackageNames(); packages.hasNext();) {
			ModulePackage pkg = (ModulePackage) packages.next();
			for (BendIterator names = pkg.getModuleNames(); names.hasNext();) {
				Module module = pkg.getModule((String) names.next());
				// The first matching read module in package order wins; the extension is matched
				// ignoring case.
				if (module instanceof IoModule && ((IoModule) module).getIoMode() == IoModule.MODE_READ
						&& extension.equalsIgnoreCase(((IoModule) module).getIoHandler().getExtension())) {
					try {
						((IoModule) module).setUrl(new File(file).toURI().toURL());
					} catch (MalformedURLException e) {
						throw new IllegalArgumentException(file, e);
					}
					module.start(graph);
					return;
				}
			}
		}
		throw new IllegalArgumentException("No input module for " + file);
	}

	/**
	 * Holds the canvas. Ctrl+wheel on the canvas zooms through it, with the zoom of the event
	 * manager (kept from 0.1 to 10), about the point under the mouse.
	 */
	static class ZoomPane extends JPanel implements Magnificator {
		private final CanvasView view;
		private final GraphEventManager events;

		ZoomPane(CanvasView view, GraphEventManager events) {
			super(new BorderLayout());
			this.view = view;
			this.events = events;
			add(view, BorderLayout.CENTER);
		}

		public Point magnify(double scale, Point at) {
			// The world point under the mouse is taken before the zoom changes.
			double x = view.toWorldCoordX(at.x);
			double y = view.toWorldCoordY(at.y);
			// zoomView returns the zoom it actually applies, which may be clamped, so that value
			// is used below.
			double zoom = events.zoomView(view.getZoom() * scale);
			// The origin is set so the same world point stays under the mouse: world x 500 at
			// screen x 100 with zoom 2 gives origin 450, and 450 + 100 / 2 = 500.
			view.zoomTo(zoom, new Point2D.Double(x - at.x / zoom, y - at.y / zoom), false);
			// The point is unchanged because the content under it did not move.
			return at;
		}
	}
}
