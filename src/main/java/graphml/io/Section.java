package graphml.io;

import java.util.ArrayList;
import java.util.List;

/**
 * A section read from an XGML, GML or YGF file: its name and its attributes in file order. A value
 * is a String, Integer, Double, Boolean or a nested Section.
 */
public class Section {

	private final String name;
	/**
	 * keys and values are kept in step by add, index for index. Duplicate keys are allowed and
	 * stay in file order.
	 */
	private final List keys = new ArrayList();
	private final List values = new ArrayList();

	public Section(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void add(String key, Object value) {
		keys.add(key);
		values.add(value);
	}

	/**
	 * The first value of the key, or null.
	 */
	public Object get(String key) {
		// indexOf finds the first occurrence; later values of the same key are reachable only
		// through getSections.
		int index = keys.indexOf(key);
		return index < 0 ? null : values.get(index);
	}

	/**
	 * The first value of the key as text, or null.
	 */
	public String getString(String key) {
		Object value = get(key);
		return value == null || value instanceof Section ? null : value.toString();
	}

	/**
	 * The first value of the key as a number, or the default when it is missing.
	 */
	public double getDouble(String key, double defaultValue) {
		Object value = get(key);
		// A non-number value counts as missing: a quoted "5" gives the default.
		return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
	}

	/**
	 * The nested sections of the given name, in file order.
	 */
	public List getSections(String key) {
		List sections = new ArrayList();
		for (int i = 0; i < keys.size(); i++) {
			// Only Section values count; plain attributes with the same key are skipped.
			if (keys.get(i).equals(key) && values.get(i) instanceof Section) {
				sections.add(values.get(i));
			}
		}
		return sections;
	}

	/**
	 * The first nested section of the given name, or null.
	 */
	public Section getSection(String key) {
		List sections = getSections(key);
		return sections.isEmpty() ? null : (Section) sections.get(0);
	}
}
