/*
 * A Boolean item whose text, once trimmed, is true only for "true" in any letter case.
 */
package app.binding;

/**
 * A true/false item.
 */
public class BoolItem extends ObjectItem {

	public BoolItem(String name, boolean value) {
		super(name, Boolean.valueOf(value), Boolean.class);
	}

	public String getType() {
		return "bool";
	}

	protected Object parse(String text) {
		return Boolean.valueOf(text.trim());
	}
}
