package app.binding;

import javax.swing.ListCellRenderer;

/**
 * An item whose value is one of a fixed list of values; editors may show the values with a list
 * cell renderer.
 */
public class EnumItem extends ObjectItem {

	private final Object[] values;
	private final ListCellRenderer renderer;

	public EnumItem(String name, Object[] values, int index, ListCellRenderer renderer) {
		// An index outside the values gives a null start value.
		super(name, index >= 0 && index < values.length ? values[index] : null, Object.class);
		this.values = values;
		this.renderer = renderer;
	}

	public String getType() {
		return "enum";
	}

	public Object[] getValues() {
		return values;
	}

	public ListCellRenderer getRenderer() {
		return renderer;
	}

	/**
	 * Gets the position of the value among the values, or -1.
	 */
	public int getIndex() {
		return indexOf(value);
	}

	int indexOf(Object v) {
		for (int i = 0; i < values.length; i++) {
			if (Equality.equal(values[i], v)) return i;
		}
		return -1;
	}

	protected boolean isValid(Object value) {
		return indexOf(value) >= 0;
	}

	/**
	 * The string form is the value's position, which stays valid for values without a string form
	 * of their own.
	 */
	protected String format(Object value) {
		// For values {"a", "b"}, the value "b" gives "1", and a value not among them gives "-1".
		return String.valueOf(indexOf(value));
	}

	protected Object parse(String text) {
		try {
			int index = Integer.parseInt(text.trim());
			// A position out of range falls through to the text lookup.
			if (index >= 0 && index < values.length) return values[index];
		} catch (NumberFormatException e) {
			// not a position: look the text up among the values
		}
		for (int i = 0; i < values.length; i++) {
			// The text is compared untrimmed against each value's string form.
			if (String.valueOf(values[i]).equals(text)) return values[i];
		}
		// Unmatched text is returned as it is, and isValid rejects it.
		return text;
	}
}
