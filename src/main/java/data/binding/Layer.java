package data.binding;

import api.NodeList2;

/**
 * One layer of a layered drawing.
 */
public interface Layer {

	/**
	 * The nodes of the layer, in their order within it.
	 */
	NodeList2 nodes();
}
