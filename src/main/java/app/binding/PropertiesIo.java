package app.binding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps option values in a properties file, each value under "name.key" where name is the name the
 * values are written under; values of other names in the file are kept.
 */
public class PropertiesIo implements OptionsIo {

	private final File file;

	public PropertiesIo(File file) {
		this.file = file;
	}

	public void write(String destination, Map values) {
		// The whole file is loaded first so that values written under other names survive the
		// rewrite.
		Properties properties = load();
		String prefix = destination + ".";
		// Old keys of this name are dropped first, so values no longer given also leave the file.
		for (Iterator it = properties.keySet().iterator(); it.hasNext();) {
			if (((String) it.next()).startsWith(prefix)) it.remove();
		}
		for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			// String.valueOf writes a null value as the text "null".
			properties.setProperty(prefix + entry.getKey(), String.valueOf(entry.getValue()));
		}
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				properties.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// A failed write is only printed; the caller is not told.
			e.printStackTrace();
		}
	}

	/**
	 * Gets the values written under the given name, or null when the file has none.
	 */
	public Map read(String source) {
		Properties properties = load();
		// The dot keeps "net" from matching keys of "network".
		String prefix = source + ".";
		Map values = new HashMap();
		for (Iterator it = properties.stringPropertyNames().iterator(); it.hasNext();) {
			String key = (String) it.next();
			// The prefix is stripped: "net.size" read under "net" gives the key "size".
			if (key.startsWith(prefix)) values.put(key.substring(prefix.length()), properties.getProperty(key));
		}
		// An empty result becomes null, as OptionsIo.read requires.
		return values.isEmpty() ? null : values;
	}

	/**
	 * Loads the file; a missing or unreadable file gives an empty table.
	 */
	private Properties load() {
		Properties properties = new Properties();
		// A missing file is not an error; the first write creates it.
		if (!file.exists()) return properties;
		try {
			InputStream in = new FileInputStream(file);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return properties;
	}
}
