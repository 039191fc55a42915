package app.module;

/**
 * Base of the modules that lay out the graph of their context.
 */
public abstract class LayoutModule extends Module {

	/**
	 * Every layout module passes "layout" as the middle argument.
	 */
	protected LayoutModule(String name, String description) {
		super(name, "layout", description);
	}
}
