package graphml.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Base64;

/**
 * Writes values through Java serialization as Base64 text.
 */
public class BinarySerializers {

	/**
	 * The class holds no state, so one shared instance serves all callers.
	 */
	private static final BinarySerializers INSTANCE = new BinarySerializers();

	public static BinarySerializers getInstance() {
		return INSTANCE;
	}

	/**
	 * The type is the class the value is written as; Java serialization records it with the value.
	 */
	public String serialize(Object value, Class type) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		// A value that is not of the type throws ClassCastException. A null value passes the cast
		// and is written as null.
		out.writeObject(type.cast(value));
		// Closing flushes the object stream's buffered block data into the byte array. Without it
		// the Base64 text could be cut short.
		out.close();
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}
}
