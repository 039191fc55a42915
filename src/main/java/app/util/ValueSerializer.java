package app.util;

/**
 * Turns values of a class into text and back.
 */
public interface ValueSerializer {

	/**
	 * The type is the class the serializer was chosen for; the enum serializer needs it to
	 * deserialize.
	 */
	String serialize(Object value, Class type);

	/**
	 * @throws IllegalArgumentException if the text is no value of the class
	 */
	Object deserialize(String text, Class type);
}
