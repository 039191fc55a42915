package data.binding;

/**
 * The layers of a layered drawing, from the first to the last.
 */
public interface LayerList {

	int size();

	/**
	 * The index runs from 0, the first layer, to size() - 1.
	 */
	Layer getLayer(int index);
}
