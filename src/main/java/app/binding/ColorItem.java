package app.binding;

import java.awt.Color;

/**
 * A colour item. Its editor is a button that opens a colour chooser (one with an alpha panel when
 * alpha is allowed); the button may show the colour as a swatch icon and as hex text, and a second
 * button clears the colour when null is allowed.
 */
public class ColorItem extends ObjectItem {

	private final boolean alphaAllowed;
	private final boolean nullAllowed;
	private final boolean iconShown;
	private final boolean textShown;

	public ColorItem(String name, Color value, boolean alphaAllowed, boolean nullAllowed,
			boolean iconShown, boolean textShown) {
		super(name, value, Color.class);
		this.alphaAllowed = alphaAllowed;
		this.nullAllowed = nullAllowed;
		this.iconShown = iconShown;
		this.textShown = textShown;
	}

	public String getType() {
		return "color";
	}

	public boolean isAlphaAllowed() {
		return alphaAllowed;
	}

	public boolean isNullAllowed() {
		return nullAllowed;
	}

	public boolean isIconShown() {
		return iconShown;
	}

	public boolean isTextShown() {
		return textShown;
	}

	protected boolean isValid(Object value) {
		// Null is valid only when nullAllowed; any other value must be a Color.
		return value == null ? nullAllowed : value instanceof Color;
	}

	/**
	 * The string form is the colour as 8 hex digits, alpha first.
	 */
	protected String format(Object value) {
		// Opaque red gives "#FFFF0000"; null gives "".
		return value == null ? "" : String.format("#%08X", ((Color) value).getRGB());
	}

	protected Object parse(String text) {
		text = text.trim();
		if (text.length() == 0) return null;
		try {
			// Long.parseLong accepts digits above 7FFFFFFF, and the int cast keeps the low 32
			// bits. With alpha kept, "80FF0000" is half-transparent red, but six digits such as
			// "FF0000" give alpha 0.
			return new Color((int) Long.parseLong(text.startsWith("#") ? text.substring(1) : text, 16), true);
		} catch (NumberFormatException e) {
			// Unparsable text is returned as it is, and isValid then rejects it.
			return text;
		}
	}
}
