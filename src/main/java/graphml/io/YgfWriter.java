package graphml.io;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Writes sections in the binary YGF form: one tag byte per item, then its key and value in
 * DataOutput form. Tags: 'S' section start (name), 'E' section end, 's' string, 'i' int,
 * 'd' double, 'b' boolean.
 */
public class YgfWriter extends GraphMLWriter {

	/**
	 * This class never closes or flushes the given stream.
	 */
	private final DataOutputStream out;
	private int sectionDepth;

	public YgfWriter(OutputStream out) {
		// This syntax has no indentation, so the base writer gets a writer that discards output.
		super(Writer.nullWriter());
		this.out = new DataOutputStream(out);
	}

	public void beginSection(String name) throws IOException {
		out.writeByte('S');
		out.writeUTF(name);
		sectionDepth++;
	}

	public void endSection() throws IOException {
		sectionDepth--;
		// The end tag has no key; the parser returns before reading one.
		out.writeByte('E');
	}

	protected void writeStringAttribute(String key, String value) throws IOException {
		out.writeByte('s');
		out.writeUTF(key);
		// writeUTF stores a 2-byte length, so a string over 65535 encoded bytes throws
		// UTFDataFormatException.
		out.writeUTF(value);
	}

	public void writeDoubleAttribute(String key, double value) throws IOException {
		out.writeByte('d');
		out.writeUTF(key);
		out.writeDouble(value);
	}

	public void writeIntAttribute(String key, int value) throws IOException {
		out.writeByte('i');
		out.writeUTF(key);
		out.writeInt(value);
	}

	public void writeBooleanAttribute(String key, boolean value) throws IOException {
		out.writeByte('b');
		out.writeUTF(key);
		out.writeBoolean(value);
	}

	/**
	 * Binary strings need no escaping.
	 */
	protected String escape(String s) {
		return s;
	}

	public int getSectionDepth() {
		return sectionDepth;
	}
}
