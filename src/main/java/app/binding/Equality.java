package app.binding;

/**
 * Value comparison that treats two nulls as equal.
 */
public final class Equality {

	private Equality() {
	}

	public static boolean equal(Object a, Object b) {
		// Null equals only null; otherwise a's equals method decides.
		return a == null ? b == null : a.equals(b);
	}
}
