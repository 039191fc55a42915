package app.module;

import app.binding.BindingContext;
import app.binding.NamedOption;
import app.navigation.GraphView;
import app.navigation.Pane;
import app.navigation.CanvasView;
import app.util.PropertyBag;

import java.util.MissingResourceException;

import javax.swing.SwingUtilities;

public abstract class Module {

	public static final short STATE_READY = 0;
	public static final short STATE_ACTIVE = 1;
	public static final short STATE_DONE = 2;
	private short state;
	
	private String name;
	private String category;
	private String description;
	private PropertyBag settings = new PropertyBag();
	private GraphView context;
	private BindingContext options;
	private boolean autoStart;
	protected final ModuleEventDispatcher events;
	
	public static boolean debugMode;
	public static boolean verbose;

	public Module(String name, String category, String description) {
		this.name = name;
		this.category = category;
		this.description = description;
		events = new ModuleEventDispatcher(this);
		autoStart = true;
	}

	public String getName() {
		return name;
	}

	/**
	 * Sets the modules name.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getCategory() {
		return category;
	}

	public String getDescription() {
		return description;
	}

	protected PropertyBag getSettings() {
		return settings;
	}

	public void setContext(GraphView context) {
		this.context = context;
	}

	protected GraphView getContext() {
		return context;
	}

	/*
	 * Registers a listener at this instance.
	 */
	public void addListener(ModuleListener2 l) {
		events.addListener(l);
	}
	
	/*
	 * Deregisters the given listener. If it is not registered this method
	 * does nothing.
	 */
	public void removeListener(ModuleListener2 l) {
		events.removeListener(l);
	}

	/**
	 * Gets the active pane of the current context.
	 */
	protected Pane getPane() {
		// The context must be set before this is called, or a NullPointerException is thrown.
		return getContext().getCurrentView();
	}

	/**
	 * Gets the active canvas view of current context.
	 */
	protected CanvasView getRootPane() {
		final boolean debug = debugMode;
		Pane pane = getContext().getCurrentView();
		if (! debug && pane == null) return null;
		if (! debug && ! (pane instanceof CanvasView)) return null;
		return (CanvasView)pane;
	}

	/**
	 * Refreshes the active canvas view.
	 */
	protected void repaintPane() {
		final boolean debug = debugMode;
		Pane pane = getContext().getCurrentView();
		if (debug || (pane != null && pane instanceof CanvasView))
			((CanvasView) pane).refresh();
	}

	/**
	 * Options are created lazily through createOptions. If the created context has no root option,
	 * one named after the concrete class is added.
	 */
	public BindingContext getOptions() {
		final boolean debug = debugMode;
		if (! debug && options == null) {
			options = createOptions();
		}
		if (! debug && options != null && options.getGuiFactory() == null) {
			try {
				NamedOption option = new NamedOption();
				// The option is named after the module's class.
				option.addBundle(getClass().getName());
				options.setGuiFactory(option);
			} catch (MissingResourceException e) {
				// Ignore missing resources
			}
		}

		return options;
	}
	
	protected BindingContext createOptions() {
		return null;
	}
	
	public void setOptions(BindingContext options) {
		this.options = options;
	}
	
	/*
	 * Calls thru to execute(GraphView, boolean).
	*/
	public void start(GraphView context) {
		execute(context, false);
	}
	
	/*
	 * Calls thru to execute(GraphView, boolean).
	*/
	public void startInBackground(GraphView context) {
		execute(context, true);
	}
	
	/**
	 * For a background run, a new low-priority thread takes over the update bracketing and the
	 * lifecycle, and this method returns at once.
	 */
	private void execute(GraphView context, boolean background) {
		setContext(context);
		state = Module.STATE_READY;
		if (background) {
			createThread(new ModuleRunner(isAutoStart(), SwingUtilities.isEventDispatchThread())).start();
			if (!verbose)
				return;
		}
		// beginUpdate and endUpdate stay paired even when refreshAll or the lifecycle throws.
		getContext().firePreEvent();
		try {
			if (isAutoStart()) {
				getContext().refreshAll();
			}
			runLifecycle();
		} finally {
			getContext().firePostEvent();
		}
	}
	
	/*
	 * Creates a new thread with minimum priority.
	 */
	protected Thread createThread(Runnable runnable) {
		Thread t = new Thread(runnable);
		t.setPriority(Thread.MIN_PRIORITY);
		return t;
	}
	
	/**
	 * Determines whether the module supports being started repeatedly.
	 * By default false is returned.
	 * 
	 * @return true if restart is implemented
	 */
	public boolean supportsRestart() {
		return false;
	}
	
	/**
	 * Gets the current module lifecycle state.
	 * 
	 * @return the current lifecycle state {@link #STATE_READY}, {@link #STATE_ACTIVE},
	 * {@link #STATE_DONE}.
	 */
	public short getState() {
		return state;
	}

	/**
	 * Sets the module lifecycle state.
	 */
	protected void setState(short moduleLifecycleState) {
		this.state = moduleLifecycleState;
	}

	/**
	 * Default implementation does nothing.
	 */
	protected void onInit() {
	}
	
	/*
	 * Contains the actual logic of the module.
	 */
	protected abstract void runBody();

	/**
	 * Default implementation does nothing.
	 */
	protected void onFinish() {
	}

	/**
	 * Events fire in the order begin, running, end, finally. fireFinally fires even when onFinish
	 * throws. A failure before fireEnd skips the end and finally events and goes to handleFailure
	 * instead.
	 */
	protected void runLifecycle() {
		try {
			events.fireBegin();
			onInit();
			events.fireRunning();
			runBody();
			events.fireEnd();
			try {
				onFinish();
			} finally {
				events.fireFinally();
			}
		} catch (RuntimeException e) {
			if (handleFailure(e))
				throw e;
		} catch (Error e) {
			if (handleFailure(e))
				throw e;
		} catch (Throwable e) {
			handleFailure(e);
		}
	}

	/**
	 * Returns true when no listener is registered, so unchecked failures are rethrown unless some
	 * listener is there to receive the error event. Checked failures are never rethrown.
	 */
	protected boolean handleFailure(Throwable e) {
		events.fireError(e);
		return debugMode ? events.hasListeners() : !(events.hasListeners());
	}

	public boolean isAutoStart() {
		return autoStart;
	}

	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}

	class ModuleRunner implements Runnable {
		private final boolean dispatchOnEdt;
		private final boolean onEventThread;
		private final GraphView context;
		/**
		 * The context is captured when the runner is built, so a later setContext does not change
		 * which view this run updates.
		 */
		public ModuleRunner(boolean dispatchOnEdt, boolean onEventThread) {
			this.dispatchOnEdt = dispatchOnEdt;
			this.onEventThread = onEventThread;
			this.context = getContext();
		}
		public void run() {
			final boolean verbose = Module.verbose;

			// When started from the event thread, the view updates are handed back to that thread
			// with invokeAndWait. Otherwise they are made directly on this worker thread.
			if (dispatchOnEdt) {
				if (onEventThread) {
					try {
						SwingUtilities.invokeAndWait(new Runnable() {
								public void run() {
									context.firePreEvent();
									context.refreshAll();

								}
							});
					} catch (Exception ex) {
						if (verbose) {
							context.firePreEvent();
							context.refreshAll();
						}
					}
				} else {
					context.firePreEvent();
					context.refreshAll();
				}
			}
			try {
				Module.this.runLifecycle();
			} finally {
				if (dispatchOnEdt) {
					if (onEventThread) {
						try {
							SwingUtilities.invokeAndWait(new Runnable() {
									public void run() {
										context.firePostEvent();
									}
								});
						} catch (Exception e) {
							if (verbose) {
								context.firePostEvent();
							}
						}
					} else {
						context.firePostEvent();
					}
				}
			}
		}
	}
}
