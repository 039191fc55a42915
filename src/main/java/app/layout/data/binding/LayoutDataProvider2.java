package app.layout.data.binding;

import api.Node2;
import data.binding.PortConstraintMap;

/**
 * Gives the layout data of the nodes and edges of a layered drawing.
 */
public interface LayoutDataProvider2 extends PortConstraintMap {

    /**
     * OldLayererWrapper2 calls this for every node of the graph and sets its layer.
     */
    NodeData2 getNodeData(Node2 node);
}
