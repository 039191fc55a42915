package graphml.io;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes sections in GML syntax: <code>name [</code> ... <code>]</code>, one
 * <code>key value</code> pair a line, strings in double quotes, booleans as 1 or 0.
 */
public class GmlWriter extends GraphMLWriter {

	private final Writer out;
	/**
	 * The platform separator is fine because the parser treats any whitespace, \n or \r\n, as a
	 * separator.
	 */
	private final String lineSeparator = System.getProperty("line.separator");
	private int sectionDepth;

	public GmlWriter(Writer out) {
		super(out);
		this.out = out;
	}

	public void beginSection(String name) throws IOException {
		writeIndent();
		out.write(name + " [");
		out.write(lineSeparator);
		sectionDepth++;
	}

	public void endSection() throws IOException {
		// Depth drops before the indent so the closing bracket lines up with the line that opened
		// the section.
		sectionDepth--;
		writeIndent();
		out.write("]");
		out.write(lineSeparator);
	}

	private void writePair(String key, String value) throws IOException {
		writeIndent();
		out.write(key + " " + value);
		out.write(lineSeparator);
	}

	protected void writeStringAttribute(String key, String value) throws IOException {
		// Quotes in the value become entities, because the parser ends a string at the next quote
		// it finds.
		writePair(key, "\"" + escape(value) + "\"");
	}

	public void writeDoubleAttribute(String key, double value) throws IOException {
		// Double.toString of a finite value always has '.' or 'E', e.g. 30 gives "30.0". That is
		// how the parser tells a double from an int.
		writePair(key, Double.toString(value));
	}

	public void writeIntAttribute(String key, int value) throws IOException {
		writePair(key, Integer.toString(value));
	}

	public void writeBooleanAttribute(String key, boolean value) throws IOException {
		// GML has no boolean token, so these values read back as the Integers 1 and 0.
		writePair(key, value ? "1" : "0");
	}

	/**
	 * '&amp;' and '"' become entities and characters beyond ASCII hexadecimal character references,
	 * as GML strings are ASCII text without quotes.
	 */
	protected String escape(String s) {
		StringBuffer buf = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c > 127) {
				// The check runs per UTF-16 char, in lowercase hex: 'é' (0xE9) becomes "&#xe9;",
				// and a supplementary character becomes two references.
				buf.append("&#x").append(Integer.toHexString(c)).append(';');
			} else if (c == '&') {
				buf.append("&amp;");
			} else if (c == '"') {
				buf.append("&quot;");
			} else {
				buf.append(c);
			}
		}
		return buf.toString();
	}

	public int getSectionDepth() {
		return sectionDepth;
	}
}
