package app.util;

/**
 * Debug output of the algorithms. It is written only while {@link #enabled} is set.
 */
public class Trace {

	/**
	 * It is not volatile, so a change made on one thread need not be seen at once by others.
	 */
	public static boolean enabled = false;

	public static void print(String text) {
		if (enabled) {
			System.out.print(text);
		}
	}

	public static void println(String text) {
		if (enabled) {
			System.out.println(text);
		}
	}

	public static void log(int level, String text) {
		if (enabled) {
			System.out.println("[" + level + "] " + text);
		}
	}
}
