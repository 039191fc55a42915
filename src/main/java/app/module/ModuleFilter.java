package app.module;

/**
 * Receives the module chosen from a package menu.
 */
public interface ModuleFilter {

	/**
	 * Gets the chosen module as it stands.
	 */
	public void apply(Module module);
}
