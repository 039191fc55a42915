package app.binding;

import app.util.ValueSerializer;

/**
 * An item edited as text. Its value is a string unless a converter turns the text into values of
 * another class.
 */
public class StringItem extends ObjectItem {

	private ValueSerializer converter;

	public StringItem(String name, Object value) {
		// A null value makes the class String.
		super(name, value, value != null ? value.getClass() : String.class);
	}

	public String getType() {
		return "String";
	}

	public ValueSerializer getConverter() {
		return converter;
	}

	public void setConverter(ValueSerializer converter) {
		this.converter = converter;
	}

	protected String format(Object value) {
		if (value == null) return "";
		// With a converter, the class given at creation decides the text form.
		return converter != null ? converter.serialize(value, getClassType()) : value.toString();
	}

	protected Object parse(String text) {
		// Without a converter the text is returned as is, which isValid rejects when the item's
		// class is not String.
		return converter != null ? converter.deserialize(text, getClassType()) : text;
	}

	protected Object convert(Object value) {
		// Strings are parsed only when the item holds another class; for a String item the text is
		// kept as given.
		return value instanceof String && getClassType() != String.class ? parse((String) value) : value;
	}
}
