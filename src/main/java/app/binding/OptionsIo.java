package app.binding;

import java.util.Map;

/**
 * Stores option values, given as a map from item names to string values, and reads them back.
 */
public interface OptionsIo {

	/**
	 * Stores the given values under the destination name.
	 */
	public void write(String destination, Map values);

	/**
	 * Gets the values stored under the given source, or null when there are none.
	 */
	public Map read(String source);
}
