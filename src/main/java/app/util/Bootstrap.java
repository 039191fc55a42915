package app.util;

/**
 * The program's log: messages go to standard error, each with its source or level.
 */
public class Bootstrap {

	public static void log(Object message) {
		System.err.println(message);
	}

	public static void log(String message) {
		System.err.println(message);
	}

	public static void log(int level, String message) {
		System.err.println("[" + level + "] " + message);
	}

	public static void log(Object source, String message) {
		// source must not be null; only its class name is printed.
		System.err.println(source.getClass().getName() + ": " + message);
	}

	public static void logError(Throwable error) {
		// printStackTrace also writes to standard error.
		error.printStackTrace();
	}
}
