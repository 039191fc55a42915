package app.module;

import java.util.Properties;

/**
 * Splits the text of a package file into tags. Text between tags, comments and processing
 * instructions are skipped; a self-closing tag &lt;X .../&gt; is given as X followed by /X.
 */
class XmlTokenizer {

	private final String text;
	private int position;
	/** The closing tag still to give after a self-closing one, or null. */
	private String pendingClose;

	XmlTokenizer(String text) {
		this.text = text;
	}

	/**
	 * Gets the name of the next tag ("/NAME" for a closing tag) and puts its attributes into the
	 * given table; null at the end of the text.
	 */
	String nextTag(Properties attributes) {
		// The closing half of a self-closing tag comes on the next call and leaves the table
		// untouched.
		if (pendingClose != null) {
			String close = pendingClose;
			pendingClose = null;
			return close;
		}
		while (true) {
			int start = text.indexOf('<', position);
			if (start < 0) {
				position = text.length();
				return null;
			}
			// Comments are handled before findTagEnd, as they may hold '>' or quotes; an unclosed
			// comment runs to the end.
			if (text.startsWith("<!--", start)) {
				int end = text.indexOf("-->", start);
				position = end < 0 ? text.length() : end + 3;
				continue;
			}
			int end = findTagEnd(start);
			// A tag with no closing '>' ends the text.
			if (end < 0) {
				position = text.length();
				return null;
			}
			position = end + 1;
			// Tags like "<?xml ...?>" or "<!DOCTYPE ...>" are skipped; end is at least start + 1,
			// so the character exists.
			if (text.charAt(start + 1) == '?' || text.charAt(start + 1) == '!') continue;
			String body = text.substring(start + 1, end).trim();
			// Example: "<X a="1"/>" gives body "X a="1"" and name X, with /X pending.
			boolean selfClosing = body.endsWith("/");
			if (selfClosing) body = body.substring(0, body.length() - 1).trim();
			// The name runs up to the first blank; the rest is attribute text.
			int nameEnd = 0;
			while (nameEnd < body.length() && !Character.isWhitespace(body.charAt(nameEnd))) nameEnd++;
			String name = body.substring(0, nameEnd);
			readAttributes(body.substring(nameEnd), attributes);
			if (selfClosing) pendingClose = "/" + name;
			return name;
		}
	}

	/**
	 * Finds the '>' that ends the tag starting at the given position, skipping quoted values.
	 */
	private int findTagEnd(int start) {
		// 0 means outside quotes; a '>' inside a quoted value does not end the tag, so "<A
		// v="a>b">" ends at the last '>'.
		char quote = 0;
		for (int i = start + 1; i < text.length(); i++) {
			char c = text.charAt(i);
			if (quote != 0) {
				if (c == quote) quote = 0;
			} else if (c == '"' || c == '\'') {
				quote = c;
			} else if (c == '>') {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Reads name="value" pairs (single or double quotes, or a bare word).
	 */
	private static void readAttributes(String s, Properties attributes) {
		int i = 0;
		while (i < s.length()) {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
			int nameStart = i;
			while (i < s.length() && s.charAt(i) != '=' && !Character.isWhitespace(s.charAt(i))) i++;
			String name = s.substring(nameStart, i);
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
			// A name with no '=' gets an empty value, for example "checked".
			if (i >= s.length() || s.charAt(i) != '=') {
				if (name.length() > 0) attributes.setProperty(name, "");
				continue;
			}
			i++;
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
			String value;
			if (i < s.length() && (s.charAt(i) == '"' || s.charAt(i) == '\'')) {
				// An unclosed quote takes the rest of the text as the value.
				int close = s.indexOf(s.charAt(i), i + 1);
				if (close < 0) close = s.length();
				value = s.substring(i + 1, close);
				// Skips the closing quote.
				i = close + 1;
			} else {
				int valueStart = i;
				while (i < s.length() && !Character.isWhitespace(s.charAt(i))) i++;
				value = s.substring(valueStart, i);
			}
			// With a repeated name, the later value replaces the earlier one.
			attributes.setProperty(name, value);
		}
	}
}
