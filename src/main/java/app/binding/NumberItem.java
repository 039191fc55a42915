/*
 * Holds a numeric option whose values are either int or double and must lie within closed limits.
 * Incoming values, strings included, pass through convert, which parses text, truncates to Integer
 * or rounds a Double half-up to the set precision. isValid, used by the editor checks, tests the
 * limits, and text that fails to parse stays a string so isValid rejects it.
 */
package app.binding;

/**
 * An int or double item with limits; a double item may round its values to a number of decimal
 * places.
 */
public class NumberItem extends ObjectItem {

	private final boolean integral;
	private final double min;
	private final double max;
	private final int precision;

	public NumberItem(String name, int value, int min, int max) {
		super(name, Integer.valueOf(value), Integer.class);
		this.integral = true;
		this.min = min;
		this.max = max;
		this.precision = -1;
	}

	/**
	 * A precision below zero keeps values unrounded.
	 */
	public NumberItem(String name, double value, double min, double max, int precision) {
		// The value is passed as null and set below, because convert reads precision, which is
		// assigned only after super returns.
		super(name, null, Double.class);
		this.integral = false;
		this.min = min;
		this.max = max;
		this.precision = precision;
		this.value = convert(Double.valueOf(value));
		// The backup is set again so resetValue restores the rounded value rather than the null
		// given to super.
		this.backupValue = this.value;
	}

	public String getType() {
		return integral ? "int" : "double";
	}

	protected Object convert(Object value) {
		if (value instanceof String) value = parse((String) value);
		if (!(value instanceof Number)) return value;
		// intValue truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
		if (integral) return Integer.valueOf(((Number) value).intValue());
		double d = ((Number) value).doubleValue();
		// BigDecimal.valueOf throws on infinite or NaN values, so those are kept as they are; with
		// precision 2, 2.345 becomes 2.35.
		if (precision >= 0 && !Double.isInfinite(d) && !Double.isNaN(d)) {
			d = java.math.BigDecimal.valueOf(d).setScale(precision, java.math.RoundingMode.HALF_UP).doubleValue();
		}
		return Double.valueOf(d);
	}

	/**
	 * Both limits are inclusive: with limits 0 and 10, 10 passes and 11 fails.
	 */
	protected boolean isValid(Object value) {
		if (!(value instanceof Number)) return false;
		double d = ((Number) value).doubleValue();
		return d >= min && d <= max;
	}

	protected Object parse(String text) {
		try {
			// Surrounding blanks are trimmed, so " 42 " gives 42; for an int item "4.2" fails and
			// the text is returned.
			return integral ? (Object) Integer.valueOf(text.trim()) : (Object) Double.valueOf(text.trim());
		} catch (NumberFormatException e) {
			return text;
		}
	}
}
