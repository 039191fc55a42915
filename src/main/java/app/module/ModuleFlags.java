package app.module;

/**
 * Debug switches of the module code; all off.
 */
public final class ModuleFlags {

	public static boolean debugMode;
	public static boolean verbose;

	/**
	 * No instances; the flags are set and read statically.
	 */
	private ModuleFlags() {
	}
}
