package data.binding;

import api.Edge2;
import api.Node2;
import app.layout.PortConstraintCore;

/**
 * The layout data of the nodes and edges of a layered drawing.
 */
public interface PortConstraintMap {

	/**
	 * Edges give their port constraints, and nodes give their place within their layer.
	 */
	EdgeData getEdgeData(Edge2 edge);

	NodeData getNodeData(Node2 node);

	/**
	 * The port constraints of an edge.
	 */
	interface EdgeData {

		PortConstraintCore sourcePortConstraint();

		PortConstraintCore targetPortConstraint();
	}

	/**
	 * The place of a node.
	 */
	interface NodeData {

		/**
		 * The position of the node within its layer.
		 */
		int position();
	}
}
