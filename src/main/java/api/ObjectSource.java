package api;

/**
 * A data map: values can be read and written for any data holder.
 */
public interface ObjectSource extends ValueWriter, DataProvider2 {

	void set(Object dataHolder, Object value);

	void setInt(Object dataHolder, int value);

	void setDouble(Object dataHolder, double value);

	void setBool(Object dataHolder, boolean value);

	default void put(Object dataHolder, Object value) {
		set(dataHolder, value);
	}

	/**
	 * ValueWriter.write goes through setInt, so ints written that way land in the same map.
	 */
	default void write(Object dataHolder, int value) {
		setInt(dataHolder, value);
	}
}
