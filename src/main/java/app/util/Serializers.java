/*
 * One instance holds a map from class to serializer, filled once in the private constructor. A
 * lookup walks up the superclass chain, so an enum class reaches the Enum entry. The instance's
 * serialize and deserialize pass the call on to the serializer it finds, or throw
 * IllegalArgumentException when it finds none. Primitive classes are registered next to their
 * wrappers because a primitive class has no superclass to fall back on.
 */
package app.util;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

/**
 * The value serializers for strings, numbers, booleans, characters, colors and enums. As a
 * serializer itself it picks the one that fits the class.
 */
public class Serializers implements ValueSerializer {

	/**
	 * It is built when the class loads, so the map is filled before any lookup.
	 */
	private static final Serializers INSTANCE = new Serializers();

	private final Map serializers = new HashMap();

	private Serializers() {
		register(new Class[] {String.class}, new Simple() {
			public Object deserialize(String text, Class type) {
				return text;
			}
		});
		register(new Class[] {Integer.class, int.class}, new Simple() {
			public Object deserialize(String text, Class type) {
				// Surrounding whitespace is trimmed. A bad number throws NumberFormatException,
				// which is an IllegalArgumentException as the interface requires.
				return Integer.valueOf(text.trim());
			}
		});
		register(new Class[] {Long.class, long.class}, new Simple() {
			public Object deserialize(String text, Class type) {
				return Long.valueOf(text.trim());
			}
		});
		register(new Class[] {Short.class, short.class}, new Simple() {
			public Object deserialize(String text, Class type) {
				return Short.valueOf(text.trim());
			}
		});
		register(new Class[] {Byte.class, byte.class}, new Simple() {
			public Object deserialize(String text, Class type) {
				return Byte.valueOf(text.trim());
			}
		});
		register(new Class[] {Double.class, double.class}, new Simple() {
			public Object deserialize(String text, Class type) {
				return Double.valueOf(text.trim());
			}
		});
		register(new Class[] {Float.class, float.class}, new Simple() {
			public Object deserialize(String text, Class type) {
				return Float.valueOf(text.trim());
			}
		});
		register(new Class[] {Boolean.class, boolean.class}, new Simple() {
			public Object deserialize(String text, Class type) {
				String value = text.trim();
				// Boolean.valueOf would turn any other text into false, so the text is checked
				// first. The check ignores case, so " TRUE " gives true.
				if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
					throw new IllegalArgumentException("not a boolean: " + text);
				}
				return Boolean.valueOf(value);
			}
		});
		register(new Class[] {Character.class, char.class}, new Simple() {
			public Object deserialize(String text, Class type) {
				// The text is not trimmed here, so a single space is a valid character and " a" is
				// rejected.
				if (text.length() != 1) {
					throw new IllegalArgumentException("not a character: " + text);
				}
				return Character.valueOf(text.charAt(0));
			}
		});
		// Colors are written as #RRGGBBAA.
		register(new Class[] {Color.class}, new ValueSerializer() {
			public String serialize(Object value, Class type) {
				Color color = (Color) value;
				// Each component becomes two upper-case hex digits, so opaque red becomes
				// #FF0000FF.
				return String.format("#%02X%02X%02X%02X", color.getRed(), color.getGreen(),
						color.getBlue(), color.getAlpha());
			}

			public Object deserialize(String text, Class type) {
				String value = text.trim();
				if (!value.startsWith("#") || (value.length() != 7 && value.length() != 9)) {
					throw new IllegalArgumentException("not a color: " + text);
				}
				// The value is parsed as a long because eight hex digits, such as FF0000FF, can
				// exceed the int range.
				long rgba = Long.parseLong(value.substring(1), 16);
				if (value.length() == 7) {
					// The short form #RRGGBB goes to Color(int), which takes the low 24 bits as
					// RGB and makes the color opaque.
					return new Color((int) rgba);
				}
				// For #FF000080, bits 24 to 31 give red 255 and the low byte gives alpha 128.
				return new Color((int) (rgba >> 24) & 0xFF, (int) (rgba >> 16) & 0xFF,
						(int) (rgba >> 8) & 0xFF, (int) rgba & 0xFF);
			}
		});
		register(new Class[] {Enum.class}, new ValueSerializer() {
			public String serialize(Object value, Class type) {
				return ((Enum) value).name();
			}

			public Object deserialize(String text, Class type) {
				// The type must be the enum's class, and an unknown constant name throws
				// IllegalArgumentException. Values are written with name(), not toString(), so the
				// two directions match.
				return Enum.valueOf(type, text.trim());
			}
		});
	}

	/**
	 * A later registration for the same class replaces the earlier one.
	 */
	private void register(Class[] types, ValueSerializer serializer) {
		for (int i = 0; i < types.length; i++) {
			serializers.put(types[i], serializer);
		}
	}

	public static ValueSerializer getDefault() {
		return INSTANCE;
	}

	public static Serializers getInstance() {
		return INSTANCE;
	}

	/**
	 * The serializer for the class or its nearest superclass, or null if there is none.
	 */
	public ValueSerializer findSerializer(Class type) {
		// For example, an enum class is not in the map itself, but its superclass Enum is. Number
		// is not registered, so Number.class finds nothing.
		for (Class c = type; c != null; c = c.getSuperclass()) {
			ValueSerializer serializer = (ValueSerializer) serializers.get(c);
			if (serializer != null) {
				return serializer;
			}
		}
		return null;
	}

	public ValueSerializer getValueSerializer(Class type) {
		return findSerializer(type);
	}

	public String serialize(Object value, Class type) {
		return serializerFor(type).serialize(value, type);
	}

	public Object deserialize(String text, Class type) {
		return serializerFor(type).deserialize(text, type);
	}

	private ValueSerializer serializerFor(Class type) {
		ValueSerializer serializer = findSerializer(type);
		if (serializer == null) {
			throw new IllegalArgumentException("no serializer for " + type.getName());
		}
		return serializer;
	}

	/**
	 * Writes a value with its toString().
	 */
	private abstract static class Simple implements ValueSerializer {
		public String serialize(Object value, Class type) {
			// String.valueOf writes null as the text "null".
			return String.valueOf(value);
		}
	}
}
