package app.api;

/**
 * Receives the changes of a graph.
 */
public interface GraphListener {

	/**
	 * Called with each change of the graph this listener is added to.
	 */
	void onGraphEvent(GraphEvent event);
}
