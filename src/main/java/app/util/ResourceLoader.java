package app.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Opens a resource by name: from the class path, or else as a file.
 */
public class ResourceLoader {

	/**
	 * @return the stream, or null if there is no such resource
	 */
	public static InputStream open(String location) {
		// Class loader resource names take no leading slash, so one is dropped. The file fallback
		// keeps the location as given.
		String name = location.startsWith("/") ? location.substring(1) : location;
		InputStream stream = ResourceLoader.class.getClassLoader().getResourceAsStream(name);
		if (stream != null) {
			return stream;
		}
		try {
			return new FileInputStream(location);
		} catch (FileNotFoundException e) {
			return null;
		}
	}
}
