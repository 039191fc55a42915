package app.module;

import java.util.Properties;

/**
 * Reads tags of a package file from an {@link XmlTokenizer}.
 */
class XmlTagParser {

	private XmlTagParser() {
	}

	/**
	 * Reads tags up to and including the next one of the given name (for example "PACKAGE" or
	 * "/MODULE") and returns its attributes; empty when there is no such tag.
	 */
	static Properties readProperties(XmlTokenizer tok, String tag) {
		while (true) {
			// A new table for each tag, so attributes of skipped tags don't end up in the result.
			Properties attributes = new Properties();
			String name = tok.nextTag(attributes);
			// At the end of the text the result is empty, the same as for a tag with no
			// attributes.
			if (name == null) return new Properties();
			if (name.equals(tag)) return attributes;
		}
	}

	/**
	 * Reads the next tag, puts its attributes into the given table and returns its name ("/NAME"
	 * for a closing tag), or null at the end.
	 */
	static String readTag(XmlTokenizer tok, Properties attributes) {
		return tok.nextTag(attributes);
	}
}
