package graphml.io;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;

/**
 * Encodes nested sections of typed key/value attributes, the form shared by the XGML, GML and YGF
 * files. Subclasses give the syntax; this base adds the synonyms and overloads the element writers
 * call.
 */
public abstract class GraphMLWriter {

	/**
	 * The base class uses this writer only for indentation.
	 */
	private final Writer out;

	protected GraphMLWriter(Writer out) {
		this.out = out;
	}

	public abstract void beginSection(String name) throws IOException;

	public abstract void endSection() throws IOException;

	protected abstract void writeStringAttribute(String key, String value) throws IOException;

	public abstract void writeDoubleAttribute(String key, double value) throws IOException;

	public abstract void writeIntAttribute(String key, int value) throws IOException;

	public abstract void writeBooleanAttribute(String key, boolean value) throws IOException;

	protected abstract String escape(String s);

	/**
	 * Integer values, and Long values within the int range, are written as int, other numbers as double.
	 */
	public void writeNumberAttribute(String key, Number value) throws IOException {
		// intValue truncates, so the comparison holds only within the int range: 5L is written as
		// int, 3000000000L as double. Short, Byte and Float go as double, e.g. a Short 5 as 5.0.
		if (value instanceof Integer || (value instanceof Long && value.longValue() == value.intValue())) {
			writeIntAttribute(key, value.intValue());
		} else {
			writeDoubleAttribute(key, value.doubleValue());
		}
	}

	/**
	 * Text that may hold any character; the string writer of each syntax encodes it.
	 */
	public void writeEscapedAttribute(String key, String value) throws IOException {
		// Escaping belongs to each syntax's string writer, not to this method.
		writeStringAttribute(key, value);
	}

	/**
	 * Numbers, booleans and collections keep their type; other values are written as their text.
	 * A null value is left out.
	 */
	public void writeObjectAttribute(String key, Object value) throws IOException {
		// A null value writes nothing. Inside a collection a null element is dropped, so the
		// section reads back with fewer items.
		if (value instanceof Number) {
			writeNumberAttribute(key, (Number) value);
		} else if (value instanceof Boolean) {
			writeBooleanAttribute(key, ((Boolean) value).booleanValue());
		} else if (value instanceof Collection) {
			// Each element goes through this method again, so a nested collection becomes a nested
			// section.
			writeCollectionAttribute(key, "item", (Collection) value);
		} else if (value != null) {
			writeEscapedAttribute(key, value.toString());
		}
	}

	public abstract int getSectionDepth();

	/**
	 * Two spaces for each open section.
	 */
	protected void writeIndent() throws IOException {
		// The depth is read on every pass; a depth of zero or below writes no indent.
		for (int i = 0; i < getSectionDepth(); i++) {
			out.write("  ");
		}
	}

	/**
	 * A section named by the key that holds one attribute named by the item key per element.
	 */
	public void writeCollectionAttribute(String key, String itemKey, Collection items) throws IOException {
		// An empty collection still gives an empty section. A null collection writes nothing at
		// all.
		beginSection(key);
		for (Iterator it = items.iterator(); it.hasNext();) {
			writeObjectAttribute(itemKey, it.next());
		}
		endSection();
	}

	public void startElement(String name) throws IOException {
		beginSection(name);
	}

	public void endElement() throws IOException {
		endSection();
	}

	public void writeAttribute(String key, int value) throws IOException {
		writeIntAttribute(key, value);
	}

	public void writeAttribute(String key, double value) throws IOException {
		writeDoubleAttribute(key, value);
	}

	public void writeAttribute(String key, float value) throws IOException {
		// The float widens exactly to double: 0.1f is written as 0.10000000149011612.
		writeDoubleAttribute(key, value);
	}

	public void writeAttribute(String key, boolean value) throws IOException {
		writeBooleanAttribute(key, value);
	}

	/**
	 * This resolves to writeObjectAttribute, so a boxed Integer passed as Object is still written
	 * as int.
	 */
	public void writeAttribute(String key, Object value) throws IOException {
		writeObjectAttribute(key, value);
	}
}
