package api;

/**
 * Gives a value for each data holder (node, edge or any object).
 */
public interface DataProvider2 {

	Object get(Object dataHolder);

	int getInt(Object dataHolder);

	double getDouble(Object dataHolder);

	boolean getBool(Object dataHolder);
}
