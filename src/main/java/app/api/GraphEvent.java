package app.api;

import api.Graph2;

/**
 * A change of a {@link Graph2}: its type code (see Graph2) and the element it concerns.
 */
public class GraphEvent {

	private final Graph2 graph;
	private final byte type;
	private final Object data;

	/**
	 * The type code is stored as given; nothing here checks it against the codes of Graph2.
	 */
	public GraphEvent(Graph2 source, byte type, Object data) {
		this.graph = source;
		this.type = type;
		this.data = data;
	}

	public byte getType() {
		return type;
	}

	public Object getData() {
		return data;
	}

	public Graph2 getGraph() {
		return graph;
	}
}
