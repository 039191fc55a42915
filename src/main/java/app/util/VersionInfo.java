package app.util;

/**
 * The program version written into saved files.
 */
public class VersionInfo {

	/**
	 * This is written into saved files, so changing it changes what those files record.
	 */
	private static final String VERSION = "1.0";

	public static String getVersion() {
		return VERSION;
	}
}
