package data.binding;

/**
 * An int value of one element, read and written through the element's maps.
 */
public interface ElementView {

	int readInt();

	/**
	 * Tells whether there is a map for readInt to read from.
	 */
	boolean hasReader();

	void writeInt(int value);
}
