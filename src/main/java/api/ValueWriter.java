package api;

/**
 * Stores an int value for a data holder.
 */
public interface ValueWriter {

	/**
	 * ObjectSource implements this with setInt.
	 */
	void write(Object dataHolder, int value);
}
