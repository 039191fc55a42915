package app.binding;

import java.util.Properties;

/**
 * Editor texts from a properties table.
 */
public class ZoneBuilder implements UiFactory {

	private final Properties texts;

	public ZoneBuilder(Properties texts) {
		this.texts = texts;
	}

	public String getString(String key) {
		// An absent key yields null, so callers fall back to the raw name.
		return texts.getProperty(key);
	}
}
