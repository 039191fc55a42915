package app.binding;

/**
 * Supplies the texts shown in option editors: the label for an item or section name.
 */
public interface UiFactory {

	/**
	 * Gets the text for the given key, or null when this factory has none.
	 */
	public String getString(String key);
}
